/*
 * Records a translation by integer offsets x and y and on replay applies it with translate(int,
 * int), which moves the origin of the current transform.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdtranslateabsolute extends Zprtcmdbaseint2 {

	public Zprtcmdtranslateabsolute(int x, int y) {
		super(Zprtcmd.CMI_TRANSLATE_ABSOLUTE, x, y);
	}

	public Zprtcmdtranslateabsolute() {
		super(Zprtcmd.CMI_TRANSLATE_ABSOLUTE);
	}

	public void zreplay(Graphics2D g) {
		g.translate(zarg0, zarg1);
	}

}
