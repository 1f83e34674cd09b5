/*
 * Records a background colour change; the colour is kept in the inherited colour field and set on
 * the replay graphics.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;

public class ZprtcmdsetBackground extends Zprtcmdbasecolor{

	public ZprtcmdsetBackground(Color color) {
		super(Zprtcmd.CMI_setBackground,
			  color);
	}

	public ZprtcmdsetBackground() {
		super(Zprtcmd.CMI_setBackground);
	}

	public void zreplay(Graphics2D g) {
		g.setBackground(zarg0);
	}

}
