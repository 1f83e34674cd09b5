/*
 * Captures a drawImage call that scales an image into a box at x, y, so it can be written to a
 * stream, read back and redrawn on a Graphics2D. zwrite and zread use one order: image, x, y,
 * width, height.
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
 * Records a scaled drawImage call.
 */
public class ZprtcmddrawImage5 extends Zprtcmd {
    Image image;
    int x;
    int y;
    int width;
    int height;

    public ZprtcmddrawImage5(Image image, int x, int y, int width, int height, ImageObserver observer) {
        super(Zprtcmd.CMI_drawImage5);
        this.image = image;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public ZprtcmddrawImage5() {
        super(Zprtcmd.CMI_drawImage5);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        try {
            this.image = Zprtcmdutil.zutiImageRead(dis);
            // Each int is four big-endian bytes, so the four ints after the image take sixteen
            // bytes.
            this.x = dis.readInt();
            this.y = dis.readInt();
            this.width = dis.readInt();
            this.height = dis.readInt();
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }

    /**
     * The image is stretched to fill the box; for example a 100 by 50 image with width 200 and
     * height 50 is drawn twice as wide and at its own height.
     */
    public void zreplay(Graphics2D g) {
        g.drawImage(this.image, this.x, this.y, this.width, this.height, null);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        super.zwrite(dos);

        try {
            Zprtcmdutil.zutiImageWrite(dos, this.image);
            dos.writeInt(this.x);
            dos.writeInt(this.y);
            dos.writeInt(this.width);
            dos.writeInt(this.height);
        } catch (NotSerializableException nse) {
            throw nse;
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
