/*
 * Captures a drawImage call that scales an image into a box at x, y and paints its transparent
 * pixels in a background colour, so the call can be written to a stream, read back and redrawn on
 * a Graphics2D. zwrite and zread keep one order: image, x, y, width, height, colour.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Records a scaled drawImage call with a background colour.
 */
public class ZprtcmddrawImage6 extends Zprtcmd {
    Image image;
    int x;
    int y;
    int width;
    int height;
    Color bgcolor;

    public ZprtcmddrawImage6(Image image, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        super(Zprtcmd.CMI_drawImage6);
        this.image = image;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bgcolor = bgcolor;
    }

    public ZprtcmddrawImage6() throws NotSerializableException {
        super(Zprtcmd.CMI_drawImage6);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        try {
            this.image = Zprtcmdutil.zutiImageRead(dis);
            this.x = dis.readInt();
            this.y = dis.readInt();
            this.width = dis.readInt();
            this.height = dis.readInt();
            this.bgcolor = Zprtcmdutil.zutiColorRead(dis);
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }

    public void zreplay(Graphics2D g) {
        // Transparent pixels are filled with bgcolor inside the scaled box; the Graphics2D's own
        // clip and transform still apply.
        g.drawImage(this.image, this.x, this.y, this.width, this.height, this.bgcolor, null);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        super.zwrite(dos);

        try {
            Zprtcmdutil.zutiImageWrite(dos, this.image);
            dos.writeInt(this.x);
            dos.writeInt(this.y);
            dos.writeInt(this.width);
            dos.writeInt(this.height);
            Zprtcmdutil.zutiColorWrite(dos, this.bgcolor);
        } catch (NotSerializableException nse) {
            // Rethrown as is: NotSerializableException is an IOException, and without this catch
            // the next one would wrap it in Zmsg.
            throw nse;
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
