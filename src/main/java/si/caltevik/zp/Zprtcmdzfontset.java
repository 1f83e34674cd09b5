package si.caltevik.zp;

import java.awt.Font;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Set font by specifying name, style and size.
 */
public class Zprtcmdzfontset extends Zprtcmd {

	String zarg0;	// font name.
	int    zarg1;   // font style.
	int    zarg2;   // font size.

	public Zprtcmdzfontset(String newname, int style, int size) {
		super(Zprtcmd.CMI_ZFONTSET);
		zarg0 = newname;
		zarg1 = style;
		zarg2 = size;
	}

	public Zprtcmdzfontset() {
		super(Zprtcmd.CMI_ZFONTSET);
	}

	public void zread(DataInputStream dis) throws Zmsg
	{
		try {
			zarg0 = dis.readUTF();
			zarg1 = dis.readInt();
			zarg2 = dis.readInt();
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}


	public void zreplay(Graphics2D g)
	{
		// Do replay with exact parameters given by the caller.
		Font f = new Font(zarg0, zarg1, zarg2);
		g.setFont(f);
	}

	public void zwrite(DataOutputStream dos)
				      throws NotSerializableException, Zmsg
	{
		super.zwrite(dos);
		try {
			dos.writeUTF(zarg0);
			dos.writeInt(zarg1);
			dos.writeInt(zarg2);
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}

}
