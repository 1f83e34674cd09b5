package si.caltevik.zp;

import java.awt.Graphics2D;

public class Zprtcmddispose extends Zprtcmd
{

public void   zreplay(Graphics2D g2d)
{
  g2d.dispose();
}/*-zreplay-*/



public Zprtcmddispose()
{

  super(42);
}/*-constructor-*/


}/*-class-*/
