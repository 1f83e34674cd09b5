/*
 * Records a shear by shx and shy and applies it on replay onto the current transform.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdshear extends Zprtcmdbasedouble2 {

	public Zprtcmdshear(double shx, double shy) {
		super(Zprtcmd.CMI_shear, shx, shy);
	}

	public Zprtcmdshear() {
		super(Zprtcmd.CMI_shear);
	}

	public void zreplay(Graphics2D g) {
		g.shear(zarg0, zarg1);
	}

}
