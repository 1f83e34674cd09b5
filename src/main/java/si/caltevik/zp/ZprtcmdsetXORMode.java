/*
 * Records a switch to XOR painting with the given alternation colour and sets that mode on the
 * replay graphics.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;

public class ZprtcmdsetXORMode extends Zprtcmdbasecolor
{

	public ZprtcmdsetXORMode(Color color)
	{
		super(Zprtcmd.CMI_setXORMode, color);
	}

	public ZprtcmdsetXORMode()
	{
		super(Zprtcmd.CMI_setXORMode);
	}

	public void zreplay(Graphics2D g)
	{
		g.setXORMode(zarg0);
	}

}
