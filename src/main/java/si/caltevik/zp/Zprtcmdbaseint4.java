/*
 * Holds a drawing command with four int arguments, which subclasses use for rectangles. zwrite
 * sends the inherited part and then the four ints, and zread restores the ints alone in the same
 * sequence.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbaseint4 extends Zprtcmd
{

public void    zread(DataInputStream is) throws Zmsg
{

  try {
    zarg0  = is.readInt();
    zarg1  = is.readInt();
    zarg2  = is.readInt();
    zarg3  = is.readInt();
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/



public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

  super.zwrite(os);

  // Sixteen bytes, four per int, follow the inherited part; reordering them here requires the same
  // change in zread.
  try {
    os.writeInt(zarg0);
    os.writeInt(zarg1);
    os.writeInt(zarg2);
    os.writeInt(zarg3);
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zwrite-*/



int    zarg0;
int    zarg1;
int    zarg2;
int    zarg3;



public Zprtcmdbaseint4(int cmdId_, int value0_, int value1_, int value2_, int value3_)
{

  super(cmdId_);

  this.zarg0  = value0_;
  this.zarg1  = value1_;
  this.zarg2  = value2_;
  this.zarg3  = value3_;
}/*-constructor-*/



/**
 * Used before zread, which fills all four arguments.
 */
public Zprtcmdbaseint4(int cmdId_)
{

  super(cmdId_);
}/*-constructor-*/





}/*-class-*/
