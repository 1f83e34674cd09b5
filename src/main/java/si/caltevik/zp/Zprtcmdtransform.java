/*
 * Records a transform to be multiplied onto the current one. It is kept as six matrix entries and
 * rebuilt on replay, unlike setTransform, which replaces the whole transform.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class Zprtcmdtransform extends Zprtcmdbasedouble6
{

	public Zprtcmdtransform(AffineTransform transform)
	{
		super(Zprtcmd.CMI_transform, 0,0,0,0,0,0);
		double m[] = new double[6]; 
		// getMatrix fills m00, m10, m01, m11, m02, m12, the same order the six-argument
		// AffineTransform constructor takes in zreplay, so the matrix comes back unchanged.
		transform.getMatrix(m);
		zarg0 = m[0];
		zarg1 = m[1];
		zarg2 = m[2];
		zarg3 = m[3];
		zarg4 = m[4];
		zarg5 = m[5];
	}

	public Zprtcmdtransform()
	{
		super(Zprtcmd.CMI_transform);
	}

	public void zreplay(Graphics2D g)
	{
		AffineTransform t = new AffineTransform(
										zarg0,
										zarg1,
										zarg2,
										zarg3,
										zarg4,
										zarg5
										);
		g.transform(t);
	}

}
