/*
 * Records Graphics2D.drawImage with an Image at x, y. zwrite sends the inherited part, the image
 * through zutiImageWrite and two ints, and zread reads them back in that order for zreplay.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmddrawImage3 extends Zprtcmd
{

public void   zreplay(Graphics2D g2d)
{
  // The constructor drops the observer, so replay draws with a null observer.
  g2d.drawImage(image, x, y, null);
}/*-zreplay-*/


public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

  super.zwrite(os);

  try {
    Zprtcmdutil.zutiImageWrite(os, image);
    os.writeInt(x);
    os.writeInt(y);
    }
  catch(NotSerializableException nse) {
    throw nse;
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zwrite-*/



public void   zread(DataInputStream is) throws Zmsg
{

  try {
    image  = Zprtcmdutil.zutiImageRead(is);
    x      = is.readInt();
    y      = is.readInt();
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/




Image  image;
int    x;
int    y;







/**
 * Stores the image reference as given, with no copy or serialization until zwrite runs.
 */
public ZprtcmddrawImage3(Image image_, int x_, int y_,ImageObserver io)
{

  super(Zprtcmd.CMI_drawImage3);

  this.image  = image_;
  this.x      = x_;
  this.y      = y_;
}/*-constructor-*/


public ZprtcmddrawImage3()
{

  super(Zprtcmd.CMI_drawImage3);
}/*-constructor-*/




}/*-class-*/
