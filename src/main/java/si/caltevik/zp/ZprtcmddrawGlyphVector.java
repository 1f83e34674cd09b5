/*
 * Records a Graphics2D.drawGlyphVector call. The constructor keeps a serialized copy of the glyph
 * vector. zwrite sends it as a serialized block followed by float x and y, and zread reads them
 * back in that order before zreplay draws the glyphs at x, y.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.font.GlyphVector;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmddrawGlyphVector extends Zprtcmd
{

public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

 // Serializing before super.zwrite means a NotSerializableException is thrown before any part of
 // this command reaches os.
 ByteArrayOutputStream glyphVectorOutputStream = new ByteArrayOutputStream();

 Zprtcmdutil.zutiSerializableCreate(glyphVectorOutputStream, glyphVector);
 super.zwrite(os);

  try {
    Zprtcmdutil.zutiSerializableWrite(os, glyphVectorOutputStream);
    // x and y are written as four-byte floats, matching the readFloat calls in zread.
    os.writeFloat(x);
    os.writeFloat(y);
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zwrite-*/



public void   zread(DataInputStream is) throws Zmsg
{

  try {
    // The cast fails with ClassCastException if the stream holds another type.
    glyphVector  = (GlyphVector)Zprtcmdutil.zutiSerializableRead(is);
    x            = is.readFloat();
    y            = is.readFloat();
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/



public void   zreplay(Graphics2D g2d)
{
  g2d.drawGlyphVector(glyphVector, x, y);
}/*-zreplay-*/




GlyphVector  glyphVector;
float        x;
float        y;




public ZprtcmddrawGlyphVector(GlyphVector glyphVector_, float x_, float y_) throws NotSerializableException
{

  super(Zprtcmd.CMI_drawGlyphVector);

  this.glyphVector  = (GlyphVector)Zprtcmdutil.zutiSerializableCopy(glyphVector_);
  this.x            = x_;
  this.y            = y_;
}/*-constructor-*/



public ZprtcmddrawGlyphVector()
{

  super(Zprtcmd.CMI_drawGlyphVector);
}/*-constructor-*/




}/*-class-*/
