package si.caltevik.zp;

import java.awt.Graphics2D;

/**
 * Argument-free command whose replay disposes the Graphics2D it is given.
 */
public class Zprtcmddispose extends Zprtcmd
{

public void   zreplay(Graphics2D g2d)
{
  g2d.dispose();
}/*-zreplay-*/



public Zprtcmddispose()
{

  super(Zprtcmd.CMI_dispose);
}/*-constructor-*/


}/*-class-*/
