/*
 * Records a drawOval call as four ints and replays them as the x, y, width and height of the
 * oval's bounding box.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmddrawOval extends Zprtcmdbaseint4 {
    public ZprtcmddrawOval(int x, int y, int width, int height) {
        super(Zprtcmd.CMI_drawOval, x, y, width, height);
    }

    public ZprtcmddrawOval() {
        super(Zprtcmd.CMI_drawOval);
    }

    public void zreplay(Graphics2D g) {
        g.drawOval(this.zarg0, this.zarg1, this.zarg2, this.zarg3);
    }
}
