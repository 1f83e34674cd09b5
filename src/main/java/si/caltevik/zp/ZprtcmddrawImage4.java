/*
 * Captures a drawImage call that paints an image at a point over a background colour, so it can be
 * written to a stream, read back and drawn again on a Graphics2D. zwrite and zread share one field
 * order: image, x, y, then colour.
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
 * Records one drawImage call with a background colour.
 */
public class ZprtcmddrawImage4 extends Zprtcmd {
    Image image;
    int x;
    int y;
    Color bgcolor;

    public ZprtcmddrawImage4(Image image, int x, int y, Color bgcolor, ImageObserver observer) {
        super(Zprtcmd.CMI_drawImage4);
        this.image = image;
        this.x = x;
        this.y = y;
        this.bgcolor = bgcolor;
    }

    /**
     * Leaves image and bgcolor null and x, y zero until zread fills them.
     */
    public ZprtcmddrawImage4() {
        super(Zprtcmd.CMI_drawImage4);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        try {
            this.image = Zprtcmdutil.zutiImageRead(dis);
            this.x = dis.readInt();
            this.y = dis.readInt();
            this.bgcolor = Zprtcmdutil.zutiColorRead(dis);
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }

    public void zreplay(Graphics2D g) {
        g.drawImage(this.image, this.x, this.y, this.bgcolor, null);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        super.zwrite(dos);

        try {
            Zprtcmdutil.zutiImageWrite(dos, this.image);
            dos.writeInt(this.x);
            dos.writeInt(this.y);
            Zprtcmdutil.zutiColorWrite(dos, this.bgcolor);
        } catch (NotSerializableException nse) {
            // Rethrown as is: NotSerializableException is an IOException, so without this catch
            // the next one would wrap it in Zmsg.
            throw nse;
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
