package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdshear extends Zprtcmdbasedouble2 {

	public Zprtcmdshear(double shx, double shy) {
		super(22, shx, shy);
	}

	public Zprtcmdshear() {
		super(22);
	}

	public void zreplay(Graphics2D g) {
		g.shear(zarg0, zarg1);
	}

}
