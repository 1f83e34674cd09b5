/*
 * Records a drawRoundRect call as six ints; on replay the last two are the full width and height
 * of the arc that rounds each corner.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmddrawroundrect extends Zprtcmdbaseint6 {
    public Zprtcmddrawroundrect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        super(Zprtcmd.CMI_DRAWROUNDRECT, x, y, width, height, arcWidth, arcHeight);
    }

    public Zprtcmddrawroundrect() {
        super(Zprtcmd.CMI_DRAWROUNDRECT);
    }

    public void zreplay(Graphics2D g) {
        g.drawRoundRect(this.zarg0, this.zarg1, this.zarg2, this.zarg3, this.zarg4, this.zarg5);
    }
}
