package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.io.NotSerializableException;

/**
 * Replays Graphics2D.clip, which intersects the current clip with the stored Shape; the
 * no-argument constructor leaves the shape for zread.
 */
public class Zprtcmdclip extends Zprtcmdbaseshape1
{

public void   zreplay(Graphics2D g2d)
{
  g2d.clip(zarg0);
}/*-zreplay-*/


public Zprtcmdclip(Shape shape_) throws NotSerializableException
{

  super(Zprtcmd.CMI_clip, shape_);
}/*-constructor-*/


public Zprtcmdclip()
{

  super(Zprtcmd.CMI_clip);
}/*-constructor-*/



}/*-class-*/
