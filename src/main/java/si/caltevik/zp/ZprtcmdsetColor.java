/*
 * Records a change of the current drawing colour and sets the same colour on the replay graphics.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;

public class ZprtcmdsetColor extends Zprtcmdbasecolor
{

	public ZprtcmdsetColor(Color color)
	{
		super(Zprtcmd.CMI_setColor, 
			  color);
	}

	public ZprtcmdsetColor()
	{
		super(Zprtcmd.CMI_setColor);
	}

	public void zreplay(Graphics2D g)
	{
		g.setColor(zarg0);
	}

}
