package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdscale extends Zprtcmdbasedouble2 {

	public Zprtcmdscale(double sx, double sy) {
		super(21, sx, sy);
	}

	public Zprtcmdscale() {
		super(21);
	}

	public void zreplay(Graphics2D g) {
		g.scale(zarg0, zarg1);
	}

}
