/*
 * Captures a drawRenderedImage call, an image plus an AffineTransform, so it can be written to a
 * stream, read back and redrawn on a Graphics2D. The transform is written as serialized bytes
 * after the image and read back in that order.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Records drawRenderedImage with its transform.
 */
public class ZprtcmddrawRenderedImage extends Zprtcmd {
    RenderedImage image;
    AffineTransform transform;

    public ZprtcmddrawRenderedImage(RenderedImage image, AffineTransform transform) {
        super(Zprtcmd.CMI_drawRenderedImage);
        this.image = image;
        this.transform = transform;
    }

    public ZprtcmddrawRenderedImage() {
        super(Zprtcmd.CMI_drawRenderedImage);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        this.image = Zprtcmdutil.zutiImageRead(dis);
        this.transform = (AffineTransform)Zprtcmdutil.zutiSerializableRead(dis);
    }

    public void zreplay(Graphics2D g) {
        g.drawRenderedImage(this.image, this.transform);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        ByteArrayOutputStream transformBytes = new ByteArrayOutputStream();
        // Serializing the transform into a buffer first means a failure there leaves dos
        // untouched.
        Zprtcmdutil.zutiSerializableCreate(transformBytes, this.transform);

        try {
            super.zwrite(dos);
            // Only a BufferedImage can be written: any other RenderedImage fails this cast with a
            // ClassCastException, which the IOException catch does not cover.
            Zprtcmdutil.zutiImageWrite(dos, (BufferedImage)this.image);
            Zprtcmdutil.zutiSerializableWrite(dos, transformBytes);
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
