/*
 * Records a fillOval call as four ints, replayed as the bounding box x, y, width and height of the
 * filled oval.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdfillOval extends Zprtcmdbaseint4 {
    public ZprtcmdfillOval(int x, int y, int width, int height) {
        super(Zprtcmd.CMI_fillOval, x, y, width, height);
    }

    public ZprtcmdfillOval() {
        super(Zprtcmd.CMI_fillOval);
    }

    public void zreplay(Graphics2D g) {
        g.fillOval(this.zarg0, this.zarg1, this.zarg2, this.zarg3);
    }
}
