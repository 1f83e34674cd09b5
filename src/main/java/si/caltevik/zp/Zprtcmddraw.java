package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.io.NotSerializableException;

/**
 * Replays Graphics2D.draw, stroking the stored Shape's outline; the Zprtcmdbaseshape1 base handles
 * copying and serialization.
 */
public class Zprtcmddraw extends Zprtcmdbaseshape1
{

public void   zreplay(Graphics2D g2d)
{
  g2d.draw(zarg0);
}/*-zreplay-*/


public Zprtcmddraw(Shape shape_) throws NotSerializableException
{

  super(Zprtcmd.CMI_draw, shape_);
}/*-constructor-*/


public Zprtcmddraw()
{

  super(Zprtcmd.CMI_draw);
}/*-constructor-*/



}/*-class-*/
