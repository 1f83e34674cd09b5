/*
 * Captures a drawImage call that copies a source rectangle of an image onto a destination
 * rectangle, so it can be written to a stream, read back and redrawn on a Graphics2D. The eight
 * ints travel after the image as destination corners then source corners, and zread must read them
 * in that same order.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Records a drawImage call that maps a source rectangle onto a destination rectangle.
 */
public class ZprtcmddrawImage9 extends Zprtcmd {
    Image image;
    int dx1;
    int dy1;
    int dx2;
    int dy2;
    int sx1;
    int sy1;
    int sx2;
    int sy2;

    public ZprtcmddrawImage9(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        super(Zprtcmd.CMI_drawImage9);
        this.image = image;
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.sx1 = sx1;
        this.sy1 = sy1;
        this.sx2 = sx2;
        this.sy2 = sy2;
    }

    public ZprtcmddrawImage9() {
        super(Zprtcmd.CMI_drawImage9);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        try {
            this.image = Zprtcmdutil.zutiImageRead(dis);
            this.dx1 = dis.readInt();
            this.dy1 = dis.readInt();
            this.dx2 = dis.readInt();
            this.dy2 = dis.readInt();
            this.sx1 = dis.readInt();
            this.sy1 = dis.readInt();
            this.sx2 = dis.readInt();
            this.sy2 = dis.readInt();
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }

    public void zreplay(Graphics2D g) {
        // Source corners map to the matching destination corners, scaling as needed: sx 0 to 100
        // onto dx 0 to 50 halves the width, and a destination with dx2 less than dx1 flips the
        // image horizontally.
        g.drawImage(this.image, this.dx1, this.dy1, this.dx2, this.dy2, this.sx1, this.sy1, this.sx2, this.sy2, null);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        super.zwrite(dos);

        try {
            Zprtcmdutil.zutiImageWrite(dos, this.image);
            // The eight ints take 32 bytes after the image; reordering any of them here without
            // the same change in zread shifts every later value.
            dos.writeInt(this.dx1);
            dos.writeInt(this.dy1);
            dos.writeInt(this.dx2);
            dos.writeInt(this.dy2);
            dos.writeInt(this.sx1);
            dos.writeInt(this.sy1);
            dos.writeInt(this.sx2);
            dos.writeInt(this.sy2);
        } catch (NotSerializableException nse) {
            throw nse;
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
