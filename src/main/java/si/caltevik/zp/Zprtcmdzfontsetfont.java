/*
 * Command that carries a complete Font. zwrite sends the face name, the style and the float size
 * after the base command data, and zread rebuilds an equivalent font from them. Other font
 * attributes, such as a transform, are not written, so only these three survive.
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
 * Set font by specifying the object.
 */
public class Zprtcmdzfontsetfont extends Zprtcmd {

	Font zarg0;  // the font.
	
	public Zprtcmdzfontsetfont(Font font) {
		super(Zprtcmd.CMI_ZFONTSETFONT);
		zarg0 = font;
	}
	
	public Zprtcmdzfontsetfont() {
		super(Zprtcmd.CMI_ZFONTSETFONT);
	}

	public void zread(DataInputStream dis)  throws Zmsg
	{
		try {
			String fontname = dis.readUTF();
			int fontstyle = dis.readInt();
			float fontsize = dis.readFloat();

			// The font is built at size 1 and then derived to the float size, because the
			// constructor takes only an int size; for example, 10.5 would otherwise be lost.
			zarg0 = new Font(fontname, fontstyle, 1).deriveFont(fontsize);
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}

	public void zreplay(Graphics2D g)
	{
		g.setFont(zarg0);
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
	{
		super.zwrite(dos);
		try {
			// getFontName gives the face name, for example a bold face, not the family name; the
			// Font constructor in zread accepts face names as well.
			dos.writeUTF(zarg0.getFontName());
			dos.writeInt(zarg0.getStyle());
			dos.writeFloat(zarg0.getSize2D());
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}

}
