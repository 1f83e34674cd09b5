/*
 * Records a fillRoundRect call as six ints; the last two are the full width and height of each
 * corner arc, so 20 and 20 give radius-10 corners.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdfillRoundRect extends Zprtcmdbaseint6 {
    public ZprtcmdfillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        super(Zprtcmd.CMI_fillRoundRect, x, y, width, height, arcWidth, arcHeight);
    }

    public ZprtcmdfillRoundRect() {
        super(Zprtcmd.CMI_fillRoundRect);
    }

    public void zreplay(Graphics2D g) {
        g.fillRoundRect(this.zarg0, this.zarg1, this.zarg2, this.zarg3, this.zarg4, this.zarg5);
    }
}
