/*
 * Captures a drawString call for plain text at a float baseline point, so it can be written to a
 * stream, read back and redrawn; text, x and y go out and come back in that order.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Records drawString for plain text at float coordinates.
 */
public class Zprtcmddrawstring extends Zprtcmd {
    String text;
    float x;
    float y;

    public Zprtcmddrawstring(String text, float x, float y) {
        super(Zprtcmd.CMI_DRAWSTRING);
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public Zprtcmddrawstring() {
        super(Zprtcmd.CMI_DRAWSTRING);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        try {
            this.text = dis.readUTF();
            this.x = dis.readFloat();
            this.y = dis.readFloat();
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }

    public void zreplay(Graphics2D g) {
        g.drawString(this.text, this.x, this.y);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        super.zwrite(dos);
        try {
            // writeUTF stores a two-byte length and modified UTF-8, so text over 65535 encoded
            // bytes raises UTFDataFormatException, which becomes a Zmsg below; null text raises
            // NullPointerException.
            dos.writeUTF(this.text);
            dos.writeFloat(this.x);
            dos.writeFloat(this.y);
        } catch (NotSerializableException nse) {
            throw nse;
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
