/*
 * Records a translation by double offsets tx and ty and on replay applies it with
 * translate(double, double) onto the current transform.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdtranslaterelative extends Zprtcmdbasedouble2 {

	public Zprtcmdtranslaterelative(double tx, double ty) {
		super(Zprtcmd.CMI_TRANSLATE_RELATIVE, tx, ty);
	}

	public Zprtcmdtranslaterelative() {
		super(Zprtcmd.CMI_TRANSLATE_RELATIVE);
	}

	public void zreplay(Graphics2D g) {
		g.translate(zarg0, zarg1);
	}

}
