/*
 * Records setTransform as a change relative to the original transform of the Zgraspace, so a page
 * replays correctly on a graphics whose original transform differs. The six matrix entries are
 * kept in the double6 base fields and rebuilt on replay.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import si.caltevik.zw.Zgraspace;

public class ZprtcmdsetTransform extends Zprtcmdbasedouble6
{

	public ZprtcmdsetTransform(Zgraspace g, AffineTransform transform)
	{
		super(Zprtcmd.CMI_setTransform, 
			  0,0,0,0,0,0);
		AffineTransform	delta_transform = null;
		try {
			// The delta is inverse(orig) times transform; with orig a scale of 2 and transform a
			// scale of 2 followed by a translate of (10, 0), the delta is just translate(10, 0).
			delta_transform = g.zorigTransform.createInverse();
			delta_transform.concatenate(transform);
		} catch (NoninvertibleTransformException nte){
			// If the original cannot be inverted the delta is the identity, so replay puts the
			// target back to its own original transform.
			delta_transform = new AffineTransform();
		}
		
		double m[] = new double[6]; 
		delta_transform.getMatrix(m);
		zarg0 = m[0];
		zarg1 = m[1];
		zarg2 = m[2];
		zarg3 = m[3];
		zarg4 = m[4];
		zarg5 = m[5];
	}

	public ZprtcmdsetTransform()
	{
		super(Zprtcmd.CMI_setTransform);
	}

	public void zreplay(Graphics2D g)
	{
		AffineTransform delta_transform = new AffineTransform(
										zarg0,
										zarg1,
										zarg2,
										zarg3,
										zarg4,
										zarg5);
		Zgraspace gs = (Zgraspace)g;
		// preConcatenate gives orig times delta, rebuilding the absolute transform against the
		// target's own original.
		delta_transform.preConcatenate(gs.zorigTransform);
		gs.setTransform(delta_transform);
	}

}
