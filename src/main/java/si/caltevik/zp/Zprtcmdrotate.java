package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdrotate extends Zprtcmdbasedouble1
{

	public Zprtcmdrotate(double theta)
	{
		super(	20,
				theta);
	}

	public Zprtcmdrotate()
	{
		super(	20);
	}

	public void zreplay(Graphics2D g)
	{
		g.rotate(zarg0);
	}

}
