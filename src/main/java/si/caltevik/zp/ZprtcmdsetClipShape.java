package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.io.NotSerializableException;

public class ZprtcmdsetClipShape extends Zprtcmdbaseshape1{
	
	public ZprtcmdsetClipShape(Shape shape) throws NotSerializableException {
		super(67, shape);
	}


	public ZprtcmdsetClipShape() {
		super(67);
	}


	public void zreplay(Graphics2D g) {
		g.setClip(zarg0);
	}
}
