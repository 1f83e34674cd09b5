/*
 * Records a clip given as an arbitrary Shape, kept by the shape base class, and on replay makes
 * that shape the whole clip of the target graphics.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.io.NotSerializableException;

public class ZprtcmdsetClipShape extends Zprtcmdbaseshape1{
	
	public ZprtcmdsetClipShape(Shape shape) throws NotSerializableException {
		super(Zprtcmd.CMI_setClipShape, shape);
	}


	public ZprtcmdsetClipShape() {
		super(Zprtcmd.CMI_setClipShape);
	}


	public void zreplay(Graphics2D g) {
		g.setClip(zarg0);
	}
}
