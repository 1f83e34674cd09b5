/*
 * Records a Composite change and applies it on replay with setComposite. The composite is stored,
 * read and written through the serialization helpers of Zprtcmdutil, so the constructor and zwrite
 * declare NotSerializableException.
 */
package si.caltevik.zp;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmdsetComposite extends Zprtcmd
{

	Composite zarg0;

	public ZprtcmdsetComposite(Composite composite)
			throws NotSerializableException
	{
		super(Zprtcmd.CMI_setComposite);
		zarg0 = (Composite) Zprtcmdutil.zutiSerializableCopy(composite);
	}

	public ZprtcmdsetComposite()
	{
		super(Zprtcmd.CMI_setComposite);
	}

	public void zread(DataInputStream dis) throws Zmsg
	{
		// Reads the serialized composite that zwrite puts after the base data.
		zarg0 = (Composite) Zprtcmdutil.zutiSerializableRead(dis);
	}

	public void zreplay(Graphics2D g)
	{
		g.setComposite(zarg0);
	}

	public void zwrite(DataOutputStream dos)
			throws NotSerializableException, Zmsg
	{
		// The composite is serialized into a buffer before the base data goes out, so if
		// serializing throws, nothing of this command has reached dos yet.
		ByteArrayOutputStream bosarg0 = new ByteArrayOutputStream();
		Zprtcmdutil.zutiSerializableCreate(bosarg0, zarg0);
		try
		{
			super.zwrite(dos);
			Zprtcmdutil.zutiSerializableWrite(dos, bosarg0);
		} catch (IOException ie)
		{
			throw new Zmsg(ie);
		}
	}

}
