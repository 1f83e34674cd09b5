package si.caltevik.zp;

import java.awt.Graphics2D;

/**
 * Replays Graphics2D.drawArc from six ints: the bounding box x, y, width and height, then
 * startAngle and arcAngle in degrees.
 */
public class ZprtcmddrawArc extends Zprtcmdbaseint6
{

public void   zreplay(Graphics2D g2d)
{
  g2d.drawArc(zarg0, zarg1, zarg2, zarg3, zarg4, zarg5);
}/*-zreplay-*/


public ZprtcmddrawArc(int x_, int y_, int width_, int height_, int startAngle_, int arcAngle_)
{

  super(Zprtcmd.CMI_drawArc, x_, y_, width_, height_, startAngle_, arcAngle_);
}/*-constructor-*/


public ZprtcmddrawArc()
{

  super(Zprtcmd.CMI_drawArc);
}/*-constructor-*/



}/*-class-*/
