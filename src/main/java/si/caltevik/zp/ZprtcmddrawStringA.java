/*
 * Captures a drawString call for attributed text, so the styled characters can be written to a
 * stream, read back and redrawn on a Graphics2D. The iterator is stored as serialized bytes
 * followed by the two float coordinates, and zread restores them in that order.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.text.AttributedCharacterIterator;

import si.caltevik.zj.Zmsg;

/**
 * Records drawString for attributed text at float coordinates.
 */
public class ZprtcmddrawStringA extends Zprtcmd {
    AttributedCharacterIterator iterator;
    float x;
    float y;

    public ZprtcmddrawStringA(AttributedCharacterIterator iterator, float x, float y) {
        super(Zprtcmd.CMI_drawStringA);
        this.iterator = iterator;
        this.x = x;
        this.y = y;
    }

    public ZprtcmddrawStringA() {
        super(Zprtcmd.CMI_drawStringA);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        try {
            this.iterator = (AttributedCharacterIterator)Zprtcmdutil.zutiSerializableRead(dis);
            this.x = dis.readFloat();
            this.y = dis.readFloat();
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }

    public void zreplay(Graphics2D g) {
        // (x, y) is the baseline position of the first character, in the Graphics2D's user space.
        g.drawString(this.iterator, this.x, this.y);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        // The iterator is serialized into a buffer before super.zwrite is called, so if that step
        // fails, super.zwrite is never reached.
        ByteArrayOutputStream iteratorBytes = new ByteArrayOutputStream();
        Zprtcmdutil.zutiSerializableCreate(iteratorBytes, this.iterator);

        super.zwrite(dos);
        try {
            Zprtcmdutil.zutiSerializableWrite(dos, iteratorBytes);
            dos.writeFloat(this.x);
            dos.writeFloat(this.y);
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
