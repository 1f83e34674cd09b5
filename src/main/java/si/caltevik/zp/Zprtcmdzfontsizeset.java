/*
 * Command that carries a float point size. On replay it derives the current font at that size,
 * keeping its name and style, so a fractional size such as 10.5 is preserved. zwrite puts the
 * float after the base command data, and zread reads back only that float.
 */
package si.caltevik.zp;

import java.awt.Font;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Set new font size.
 */
public class Zprtcmdzfontsizeset extends Zprtcmd {

	/**
	 * The new point size, held as a float so that deriveFont keeps fractional sizes.
	 */
	float zarg0;
	
	public Zprtcmdzfontsizeset(float newsize) {
		super(Zprtcmd.CMI_ZFONTSIZESET);
		zarg0 = newsize;
	}
	
	public Zprtcmdzfontsizeset() {
		super(Zprtcmd.CMI_ZFONTSIZESET);
	}
	
	public void zread(DataInputStream dis) throws Zmsg {
		try {
			zarg0 = dis.readFloat();
		} catch(IOException ie) {
			throw new Zmsg(ie);
		}
	}

	public void zreplay(Graphics2D g) {
		Font f = g.getFont();
		f = f.deriveFont(zarg0);
		g.setFont(f);
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
		super.zwrite(dos);
		try {
			dos.writeFloat(zarg0);
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}

}
