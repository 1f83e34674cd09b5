package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;

public class ZprtcmdsetColor extends Zprtcmdbasecolor
{

	public ZprtcmdsetColor(Color color)
	{
		super(58, 
			  color);
	}

	public ZprtcmdsetColor()
	{
		super(58);
	}

	public void zreplay(Graphics2D g)
	{
		g.setColor(zarg0);
	}

}
