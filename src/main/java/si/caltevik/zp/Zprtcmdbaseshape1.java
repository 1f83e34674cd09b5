/*
 * Holds a drawing command carrying one Shape through Zprtcmdutil's serialization helpers. The
 * constructor stores the result of zutiSerializableCopy. zwrite serializes the shape into a byte
 * buffer before writing anything, and zread restores it with a cast to Shape.
 */
package si.caltevik.zp;

import java.awt.Shape;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbaseshape1 extends Zprtcmd
{

public void   zread(DataInputStream is) throws Zmsg
{

  // A stream holding an object that is not a Shape fails here with ClassCastException.
  zarg0  = (Shape)Zprtcmdutil.zutiSerializableRead(is);
}/*-zread-*/



public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

 // Serializing into a buffer first means a NotSerializableException is thrown before super.zwrite,
 // so nothing for this command reaches os.
 ByteArrayOutputStream shapeOutputStream = new ByteArrayOutputStream();
 Zprtcmdutil.zutiSerializableCreate(shapeOutputStream, zarg0);

  super.zwrite(os);

  try {
    Zprtcmdutil.zutiSerializableWrite(os, shapeOutputStream);
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zwrite-*/



Shape  zarg0;



public Zprtcmdbaseshape1(int cmdId_, Shape shape_) throws NotSerializableException
{

  super(cmdId_);

  this.zarg0  = (Shape)Zprtcmdutil.zutiSerializableCopy(shape_);
}/*-constructor-*/



public Zprtcmdbaseshape1(int cmdId_)
{

  super(cmdId_);
}/*-constructor-*/




}/*-class-*/
