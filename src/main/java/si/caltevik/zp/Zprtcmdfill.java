/*
 * Records a fill of a Shape, replayed with the target's current paint; the constructor passes on
 * the base constructor's NotSerializableException.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.io.NotSerializableException;

public class Zprtcmdfill extends Zprtcmdbaseshape1 {
    public Zprtcmdfill(Shape shape) throws NotSerializableException {
        super(Zprtcmd.CMI_fill, shape);
    }

    public Zprtcmdfill() {
        super(Zprtcmd.CMI_fill);
    }

    public void zreplay(Graphics2D g) {
        g.fill(this.zarg0);
    }
}
