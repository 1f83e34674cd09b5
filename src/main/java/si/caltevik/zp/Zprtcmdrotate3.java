/*
 * Records a rotation by theta radians about the point (x, y), kept as zarg0 to zarg2, and applies
 * it on replay.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmdrotate3 extends Zprtcmdbasedouble3
{

	public Zprtcmdrotate3(double theta, double x, double y)
	{
		super(	Zprtcmd.CMI_rotate3, 
				theta, x, y);
	}

	public Zprtcmdrotate3()
	{
		super(	Zprtcmd.CMI_rotate3);
	}

	public void zreplay(Graphics2D g)
	{
		g.rotate(zarg0, zarg1, zarg2);
	}

}
