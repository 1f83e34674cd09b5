package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdtranslateabsolute extends Zprtcmdbaseint2 {

	public Zprtcmdtranslateabsolute(int x, int y) {
		super(69, x, y);
	}

	public Zprtcmdtranslateabsolute() {
		super(69);
	}

	public void zreplay(Graphics2D g) {
		g.translate(zarg0, zarg1);
	}

}
