/*
 * Captures a drawImage call placed by an AffineTransform, so it can be written to a stream, read
 * back and redrawn on a Graphics2D. The transform travels as serialized bytes after the image, and
 * zread reads the image first and casts the next object to AffineTransform.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

/**
 * Records a drawImage call placed by an AffineTransform.
 */
public class ZprtcmddrawImageA extends Zprtcmd {
    Image image;
    AffineTransform transform;

    public ZprtcmddrawImageA(Image image, AffineTransform transform, ImageObserver observer) {
        super(Zprtcmd.CMI_drawImageA);
        this.image = image;
        this.transform = transform;
    }

    public ZprtcmddrawImageA() {
        super(Zprtcmd.CMI_drawImageA);
    }

    public void zread(DataInputStream dis) throws Zmsg {
        this.image = Zprtcmdutil.zutiImageRead(dis);
        this.transform = (AffineTransform)Zprtcmdutil.zutiSerializableRead(dis);
    }

    public void zreplay(Graphics2D g) {
        g.drawImage(this.image, this.transform, null);
    }

    public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
        // The transform is serialized into a buffer before anything goes to dos, so if that step
        // fails no bytes of this command reach the stream.
        ByteArrayOutputStream transformBytes = new ByteArrayOutputStream();
        Zprtcmdutil.zutiSerializableCreate(transformBytes, this.transform);

        try {
            super.zwrite(dos);
            Zprtcmdutil.zutiImageWrite(dos, this.image);
            Zprtcmdutil.zutiSerializableWrite(dos, transformBytes);
        } catch (IOException ie) {
            throw new Zmsg(ie);
        }
    }
}
