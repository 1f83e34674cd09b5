/*
 * Holds a drawing command with two int arrays followed by one int. Each array passes through the
 * Zprtcmdutil array helpers, and the trailing int goes through writeInt. zread mirrors that order
 * exactly, so changing one side requires changing the other.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zuti;

public class Zprtcmdbasepoly3 extends Zprtcmd
{

public void    zread(DataInputStream is) throws Zmsg
{

  try {
    // Each array is read with the same helper that zwrite uses, so the lengths come from the
    // stream.
    zarg0  = Zprtcmdutil.zutiIntArrayRead(is);
    zarg1  = Zprtcmdutil.zutiIntArrayRead(is);
    zarg2  = is.readInt();
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zread-*/



public void    zwrite(DataOutputStream os) throws NotSerializableException, Zmsg
{

  super.zwrite(os);

  try {
    Zprtcmdutil.zutiIntArrayWrite(os, zarg0);
    Zprtcmdutil.zutiIntArrayWrite(os, zarg1);
    os.writeInt(zarg2);
    }
  catch(IOException ie) {
    throw new Zmsg(ie);
    }
}/*-zwrite-*/



int    zarg0[];
int    zarg1[];
int    zarg2;



/**
 * A null array throws NullPointerException at .length before any field is set. Each stored array
 * is newly allocated with the source's length and then passed to Zuti.zarrayintcopy along with the
 * source.
 */
public Zprtcmdbasepoly3(int cmdId_, int values0_[], int values1_[], int value2_)
{

  super(cmdId_);

  this.zarg0  = new int[values0_.length];
  Zuti.zarrayintcopy(values0_, 0, this.zarg0, 0, values0_.length);
  this.zarg1  = new int[values1_.length];
  Zuti.zarrayintcopy(values1_, 0, this.zarg1, 0, values1_.length);
  this.zarg2  = value2_;
}/*-constructor-*/



public Zprtcmdbasepoly3(int cmdId_)
{

  super(cmdId_);
}/*-constructor-*/



}/*-class-*/
