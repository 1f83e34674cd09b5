/*
 * Records a Paint change and applies it on replay with setPaint. The paint is stored, read and
 * written through the serialization helpers of Zprtcmdutil, so the constructor and zwrite declare
 * NotSerializableException.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdsetpaint extends Zprtcmd{
	
	Paint zarg0;
	
	/**
	 * This constructor is package-private, so only classes in si.caltevik.zp can build the command
	 * from a paint.
	 */
	Zprtcmdsetpaint(Paint paint) throws NotSerializableException {
		super(Zprtcmd.CMI_SETPAINT);
		zarg0 = (Paint)Zprtcmdutil.zutiSerializableCopy(paint);
	}


	public Zprtcmdsetpaint() {
		super(Zprtcmd.CMI_SETPAINT);
	}


	public void zread(DataInputStream dis)throws Zmsg {
		zarg0 = (Paint)Zprtcmdutil.zutiSerializableRead(dis);
	}


	public void zreplay(Graphics2D g) {
		g.setPaint(zarg0);
	}


	public void zwrite(DataOutputStream dos)
	throws NotSerializableException, Zmsg {
	
		// The paint is serialized before the base data is written, so a failure there leaves
		// nothing of this command on dos.
		ByteArrayOutputStream bosarg0 = new ByteArrayOutputStream();
		Zprtcmdutil.zutiSerializableCreate(bosarg0, zarg0);
		super.zwrite(dos);
		try {
			Zprtcmdutil.zutiSerializableWrite(dos, bosarg0);
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}

	}

}
