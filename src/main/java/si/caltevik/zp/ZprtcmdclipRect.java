package si.caltevik.zp;

import java.awt.Graphics2D;

/**
 * Replays Graphics2D.clipRect, which intersects the current clip with the rectangle x, y, width
 * and height in zarg0 to zarg3.
 */
public class ZprtcmdclipRect extends Zprtcmdbaseint4
{

public void   zreplay(Graphics2D g2d)
{
  g2d.clipRect(zarg0, zarg1, zarg2, zarg3);
}/*-zreplay-*/


public ZprtcmdclipRect(int x_, int y_, int width_, int height_)
{

  super(Zprtcmd.CMI_clipRect, x_, y_, width_, height_);
}/*-constructor-*/


public ZprtcmdclipRect()
{

  super(Zprtcmd.CMI_clipRect);
}/*-constructor-*/



}/*-class-*/
