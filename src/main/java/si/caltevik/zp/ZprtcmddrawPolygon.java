/*
 * Records a drawPolygon call; replay closes the outline, so points (0,0), (10,0), (10,10) give
 * three edges, not two.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmddrawPolygon extends Zprtcmdbasepoly3 {
    public ZprtcmddrawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        super(Zprtcmd.CMI_drawPolygon, xPoints, yPoints, nPoints);
    }

    public ZprtcmddrawPolygon() {
        super(Zprtcmd.CMI_drawPolygon);
    }

    public void zreplay(Graphics2D g) {
        g.drawPolygon(this.zarg0, this.zarg1, this.zarg2);
    }
}
