package si.caltevik.zp;

import java.awt.Graphics2D;

/**
 * Replays Graphics2D.copyArea: the rectangle x, y, width and height in zarg0 to zarg3 is copied by
 * dx (zarg4) and dy (zarg5).
 */
public class ZprtcmdcopyArea extends Zprtcmdbaseint6
{

public void   zreplay(Graphics2D g2d)
{
  g2d.copyArea(zarg0, zarg1, zarg2, zarg3, zarg4, zarg5);
}/*-zreplay-*/


public ZprtcmdcopyArea(int x_, int y_, int width_, int height_, int dx_, int dy_)
{

  super(Zprtcmd.CMI_copyArea, x_, y_, width_, height_, dx_, dy_);
}/*-constructor-*/


public ZprtcmdcopyArea()
{

  super(Zprtcmd.CMI_copyArea);
}/*-constructor-*/



}/*-class-*/
