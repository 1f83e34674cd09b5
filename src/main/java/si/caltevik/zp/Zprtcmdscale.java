/*
 * Records a scale by sx and sy; on replay it multiplies onto the current transform rather than
 * replacing it.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdscale extends Zprtcmdbasedouble2 {

	public Zprtcmdscale(double sx, double sy) {
		super(Zprtcmd.CMI_scale, sx, sy);
	}

	public Zprtcmdscale() {
		super(Zprtcmd.CMI_scale);
	}

	public void zreplay(Graphics2D g) {
		g.scale(zarg0, zarg1);
	}

}
