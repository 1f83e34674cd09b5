package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;

public class ZprtcmdsetBackground extends Zprtcmdbasecolor{

	public ZprtcmdsetBackground(Color color) {
		super(25,
			  color);
	}

	public ZprtcmdsetBackground() {
		super(25);
	}

	public void zreplay(Graphics2D g) {
		g.setBackground(zarg0);
	}

}
