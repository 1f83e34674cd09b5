/*
 * Records a fillArc call as six ints; angles are degrees counterclockwise from three o'clock, so
 * start 0 and arc 90 fill the upper-right quarter.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdfillArc extends Zprtcmdbaseint6 {
    public ZprtcmdfillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        super(Zprtcmd.CMI_fillArc, x, y, width, height, startAngle, arcAngle);
    }

    public ZprtcmdfillArc() {
        super(Zprtcmd.CMI_fillArc);
    }

    public void zreplay(Graphics2D g) {
        g.fillArc(this.zarg0, this.zarg1, this.zarg2, this.zarg3, this.zarg4, this.zarg5);
    }
}
