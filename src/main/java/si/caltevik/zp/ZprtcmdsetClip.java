/*
 * Records a rectangular clip as x, y, width and height integers; on replay it replaces the current
 * clip of the target graphics.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdsetClip extends Zprtcmdbaseint4{

	public ZprtcmdsetClip(int x, int y, int width, int height) {
		super(Zprtcmd.CMI_setClip,
			  x, y, width, height); 
	}

	public ZprtcmdsetClip() {
		super(Zprtcmd.CMI_setClip);
	}

	public void zreplay(Graphics2D g) {
		g.setClip(zarg0, zarg1, zarg2, zarg3);
	}

}
