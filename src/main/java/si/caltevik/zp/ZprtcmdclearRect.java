package si.caltevik.zp;

import java.awt.Graphics2D;

/**
 * Replays Graphics2D.clearRect with x, y, width and height held in zarg0 to zarg3; the no-argument
 * constructor serves zread.
 */
public class ZprtcmdclearRect extends Zprtcmdbaseint4
{

public void   zreplay(Graphics2D g2d)
{
  g2d.clearRect(zarg0, zarg1, zarg2, zarg3);
}/*-zreplay-*/


public ZprtcmdclearRect(int x_, int y_, int width_, int height_)
{

  super(Zprtcmd.CMI_clearRect, x_, y_, width_, height_);
}/*-constructor-*/


public ZprtcmdclearRect()
{

  super(Zprtcmd.CMI_clearRect);
}/*-constructor-*/



}/*-class-*/
