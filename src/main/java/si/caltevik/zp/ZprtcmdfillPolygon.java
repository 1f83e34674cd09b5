/*
 * Records a fillPolygon call from two coordinate arrays and a point count; replay fills the closed
 * shape those points outline.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdfillPolygon extends Zprtcmdbasepoly3 {
    public ZprtcmdfillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        super(Zprtcmd.CMI_fillPolygon, xPoints, yPoints, nPoints);
    }

    public ZprtcmdfillPolygon() {
        super(Zprtcmd.CMI_fillPolygon);
    }

    public void zreplay(Graphics2D g) {
        g.fillPolygon(this.zarg0, this.zarg1, this.zarg2);
    }
}
