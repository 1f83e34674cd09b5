/*
 * Records the ten-argument Graphics2D.drawImage, which scales the source rectangle sx1,sy1 to
 * sx2,sy2 into the destination rectangle dx1,dy1 to dx2,dy2 and fills transparent pixels with a
 * background colour. zwrite sends the inherited part, then the image through zutiImageWrite, eight
 * ints and the colour. zread reads them back in the same order.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmddrawImage10 extends Zprtcmd
{

public void   zreplay(Graphics2D g2d)
{
  // Replay always passes a null observer, because the constructor does not keep the observer it
  // receives.
  g2d.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, background, null);
}/*-zreplay-*/


public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

  super.zwrite(os);

  try {
    Zprtcmdutil.zutiImageWrite(os, image);
    // The eight ints take 32 bytes, destination corners before source corners; reordering them
    // here requires the same change in zread.
    os.writeInt(dx1);
    os.writeInt(dy1);
    os.writeInt(dx2);
    os.writeInt(dy2);
    os.writeInt(sx1);
    os.writeInt(sy1);
    os.writeInt(sx2);
    os.writeInt(sy2);
    Zprtcmdutil.zutiColorWrite(os, background);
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
    image       = Zprtcmdutil.zutiImageRead(is);
    dx1         = is.readInt();
    dy1         = is.readInt();
    dx2         = is.readInt();
    dy2         = is.readInt();
    sx1         = is.readInt();
    sy1         = is.readInt();
    sx2         = is.readInt();
    sy2         = is.readInt();
    background  = Zprtcmdutil.zutiColorRead(is);
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/




Image  image;
int    dx1;
int    dy1;
int    dx2;
int    dy2;
int    sx1;
int    sy1;
int    sx2;
int    sy2;
/**
 * Written and read through the Zprtcmdutil colour helpers rather than plain serialization.
 */
Color  background;







public ZprtcmddrawImage10(Image image_, int dx1_, int dy1_, int dx2_, int dy2_, int sx1_, int sy1_, int sx2_, int sy2_, Color background_,ImageObserver io)
{

  super(Zprtcmd.CMI_drawImage10);

  this.image       = image_;
  this.dx1         = dx1_;
  this.dy1         = dy1_;
  this.dx2         = dx2_;
  this.dy2         = dy2_;
  this.sx1         = sx1_;
  this.sy1         = sy1_;
  this.sx2         = sx2_;
  this.sy2         = sy2_;
  this.background  = background_;
}/*-constructor-*/


public ZprtcmddrawImage10()
{

  super(Zprtcmd.CMI_drawImage10);
}/*-constructor-*/




}/*-class-*/
