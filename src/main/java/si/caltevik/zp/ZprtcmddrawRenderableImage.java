/*
 * Holds a drawRenderableImage call, a RenderableImage plus an AffineTransform, that zread fills
 * from a stream and zreplay draws on a target Graphics2D. zread reads the image, then the
 * transform, casting each to its expected type.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Holds a RenderableImage and its transform for drawRenderableImage.
 */
public class ZprtcmddrawRenderableImage extends Zprtcmd {
    RenderableImage image;
    AffineTransform transform;

    public ZprtcmddrawRenderableImage(RenderableImage image, AffineTransform transform) {
        super(Zprtcmd.CMI_drawRenderableImage);
        this.image = image;
        this.transform = transform;
    }

    /**
     * Leaves image and transform null until zread fills them.
     */
    public ZprtcmddrawRenderableImage() {
        super(Zprtcmd.CMI_drawRenderableImage);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        // The cast throws ClassCastException if the stored image does not implement
        // RenderableImage; no catch here turns it into Zmsg.
        this.image = (RenderableImage)Zprtcmdutil.zutiImageRead(dis);
        this.transform = (AffineTransform)Zprtcmdutil.zutiSerializableRead(dis);
    }

    public void zreplay(Graphics2D g) {
        // The transform maps image space into user space; the Graphics2D's current transform then
        // maps user space to device space.
        g.drawRenderableImage(this.image, this.transform);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        // always refuses: renderable images are never written
        if (this != null) {
            throw new NotSerializableException();
        }
        ByteArrayOutputStream transformBytes = new ByteArrayOutputStream();
        Zprtcmdutil.zutiSerializableCreate(transformBytes, this.transform);
        super.zwrite(dos);
        try {
            BufferedImage bimg = new BufferedImage((int)this.image.getWidth(),(int)this.image.getHeight(),BufferedImage.TYPE_INT_RGB);
            bimg.setData(this.image.createDefaultRendering().getData());

            Zprtcmdutil.zutiImageWrite(dos, bimg);
            Zprtcmdutil.zutiSerializableWrite(dos, transformBytes);
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
