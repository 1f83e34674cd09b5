/*
 * Records a Graphics2D.drawImage call with a BufferedImage, a BufferedImageOp and an int position.
 * zwrite serializes the image and the filter into byte buffers before writing the inherited part,
 * then appends both buffers and x and y. zread restores all four values in that order.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmddrawImage extends Zprtcmd
{

public void   zreplay(Graphics2D g2d)
{
  // Graphics2D applies imageOp to the image and draws the result at x, y.
  g2d.drawImage(image, imageOp, x, y);
}/*-zreplay-*/


public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

 ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();
 ByteArrayOutputStream imageOpOutputStream = new ByteArrayOutputStream();

 // Both objects are serialized before super.zwrite, so a failure here leaves os untouched.
 Zprtcmdutil.zutiSerializableCreate(imageOutputStream, image);
 Zprtcmdutil.zutiSerializableCreate(imageOpOutputStream, imageOp);

  super.zwrite(os);

  try {
    Zprtcmdutil.zutiSerializableWrite(os, imageOutputStream);
    Zprtcmdutil.zutiSerializableWrite(os, imageOpOutputStream);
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
    image    = (BufferedImage)Zprtcmdutil.zutiSerializableRead(is);
    imageOp  = (BufferedImageOp)Zprtcmdutil.zutiSerializableRead(is);
    x        = is.readInt();
    y        = is.readInt();
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/




BufferedImage    image;
BufferedImageOp  imageOp;
int              x;
int              y;






/**
 * Stores the image and filter references as given, whereas the shape-based commands keep
 * serialized copies.
 */
public ZprtcmddrawImage(BufferedImage image_, BufferedImageOp imageOp_, int x_, int y_)
{

  super(Zprtcmd.CMI_drawImage);

  this.image    = image_;
  this.imageOp  = imageOp_;
  this.x        = x_;
  this.y        = y_;
}/*-constructor-*/


public ZprtcmddrawImage()
{

  super(Zprtcmd.CMI_drawImage);
}/*-constructor-*/





}/*-class-*/
