/*
 * Records a fillRect call as four ints, replayed as x, y, width and height with the target's
 * current paint.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdfillRect extends Zprtcmdbaseint4 {
    public ZprtcmdfillRect(int x, int y, int width, int height) {
        super(Zprtcmd.CMI_fillRect, x, y, width, height);
    }

    public ZprtcmdfillRect() {
        super(Zprtcmd.CMI_fillRect);
    }

    public void zreplay(Graphics2D g) {
        g.fillRect(this.zarg0, this.zarg1, this.zarg2, this.zarg3);
    }
}
