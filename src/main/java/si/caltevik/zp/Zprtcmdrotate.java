/*
 * Records a rotation by theta radians about the current origin and applies it again on replay.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdrotate extends Zprtcmdbasedouble1
{

	public Zprtcmdrotate(double theta)
	{
		super(	Zprtcmd.CMI_rotate,
				theta);
	}

	public Zprtcmdrotate()
	{
		super(	Zprtcmd.CMI_rotate);
	}

	public void zreplay(Graphics2D g)
	{
		g.rotate(zarg0);
	}

}
