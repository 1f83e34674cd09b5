/*
 * Holds a drawing command with two int arguments that can be written to and read from a data
 * stream. zwrite sends the inherited part and then both ints, and zread fills only the two ints,
 * in the same order.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbaseint2 extends Zprtcmd
{

public void    zread(DataInputStream is) throws Zmsg
{

  try {
    zarg0  = is.readInt();
    zarg1  = is.readInt();
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/



public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

  super.zwrite(os);

  // The two writeInt calls add eight bytes, four per int, after the inherited part.
  try {
    os.writeInt(zarg0);
    os.writeInt(zarg1);
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zwrite-*/



int    zarg0;
int    zarg1;



public Zprtcmdbaseint2(int cmdId_, int value0_, int value1_)
{

  super(cmdId_);

  this.zarg0  = value0_;
  this.zarg1  = value1_;
}/*-constructor-*/



/**
 * Leaves both arguments zero so that zread can fill them.
 */
public Zprtcmdbaseint2(int cmdId_)
{

  super(cmdId_);
}/*-constructor-*/





}/*-class-*/
