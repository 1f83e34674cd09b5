/*
 * Records a drawLine call as four ints, replayed as the endpoints (x1, y1) and (x2, y2) with the
 * target's current stroke and colour.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmddrawline extends Zprtcmdbaseint4 {
    public Zprtcmddrawline(int x1, int y1, int x2, int y2) {
        super(Zprtcmd.CMI_DRAWLINE, x1, y1, x2, y2);
    }

    public Zprtcmddrawline() {
        super(Zprtcmd.CMI_DRAWLINE);
    }

    public void zreplay(Graphics2D g) {
        g.drawLine(this.zarg0, this.zarg1, this.zarg2, this.zarg3);
    }
}
