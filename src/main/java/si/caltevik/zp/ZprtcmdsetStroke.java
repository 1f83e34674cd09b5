/*
 * Records a Stroke change and applies it on replay with setStroke. The stroke is stored, read and
 * written through the serialization helpers of Zprtcmdutil, which is why the constructor and
 * zwrite declare NotSerializableException.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmdsetStroke extends Zprtcmd
{

	Stroke zarg0;

	public ZprtcmdsetStroke(Stroke stroke) throws NotSerializableException
	{
		super(Zprtcmd.CMI_setStroke);
		zarg0 =  (Stroke)Zprtcmdutil.zutiSerializableCopy( stroke);
	}

	public ZprtcmdsetStroke()
	{
		super(Zprtcmd.CMI_setStroke);
	}

	public void zread(DataInputStream dis) throws Zmsg
	{
		// Reads the serialized stroke that zwrite puts after the base data.
		zarg0 = (Stroke) Zprtcmdutil.zutiSerializableRead(dis);
	}

	public void zreplay(Graphics2D g)
	{
		g.setStroke(zarg0);
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException,
												Zmsg
	{
		// The stroke is serialized before the base data is written, so a stroke that cannot be
		// serialized fails before anything of this command reaches dos.
		ByteArrayOutputStream bosarg0 = new ByteArrayOutputStream();
		Zprtcmdutil.zutiSerializableCreate(bosarg0, zarg0);
		super.zwrite(dos);
		try
		{
			Zprtcmdutil.zutiSerializableWrite(dos, bosarg0);
		} catch (IOException ie)
		{
			throw new Zmsg(ie);
		}
	}

}
