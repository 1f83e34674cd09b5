/*
 * Records a drawPolyline call; unlike a polygon the outline stays open, so points (0,0), (10,0),
 * (10,10) draw just two segments.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmddrawPolyline extends Zprtcmdbasepoly3 {
    public ZprtcmddrawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        super(Zprtcmd.CMI_drawPolyline, xPoints, yPoints, nPoints);
    }

    public ZprtcmddrawPolyline() {
        super(Zprtcmd.CMI_drawPolyline);
    }

    public void zreplay(Graphics2D g) {
        g.drawPolyline(this.zarg0, this.zarg1, this.zarg2);
    }
}
