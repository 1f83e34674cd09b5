/*
 * Command that carries only a font name. zwrite writes the base command data and then the name as
 * modified UTF-8, while zread reads only the name back. On replay, zreplay builds a new font from
 * that name, keeping the current style and integer size.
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
 * Set the font by specifying the font name.
 */
public class Zprtcmdzfontnameset extends Zprtcmd {

	String zarg0;  // fontname.
	
	public Zprtcmdzfontnameset(String fontname) {
		super(Zprtcmd.CMI_ZFONTNAMESET);
		zarg0 = fontname;
	}
	
	public Zprtcmdzfontnameset() {
		super(Zprtcmd.CMI_ZFONTNAMESET);
	}
	
	public void zread(DataInputStream dis)  throws Zmsg {
		try {
			zarg0 = dis.readUTF();
		}  catch(IOException ie) {
			throw new Zmsg(ie);
		}
	}

	public void zreplay (Graphics2D g) {
		Font f = g.getFont();
		// getSize is the integer point size, so a fractional size set earlier through deriveFont
		// is lost here.
		f = new Font(zarg0, f.getStyle(), f.getSize());
		g.setFont(f);
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
		super.zwrite(dos);
		try {
			// writeUTF throws NullPointerException when zarg0 is null, which happens if the
			// no-argument constructor was used and zread never ran.
			dos.writeUTF(zarg0);
		} catch (NotSerializableException nse) {
			throw nse;
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}
}
