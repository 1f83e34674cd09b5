/*
 * Shared base for commands with one int argument, written after the id as four big-endian bytes,
 * so a one-byte id gives five bytes in all.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbaseint1 extends Zprtcmd
{
	int zarg0;
	
	public Zprtcmdbaseint1(int cmdid, int value0)
	{
		super(cmdid);
		zarg0= value0;
	}
	
	public Zprtcmdbaseint1(int cmdid)
  {
     super(cmdid);
  }
  
  public void zread(DataInputStream dis) throws Zmsg
  {
  	// EOF or any other read failure is rethrown as a Zmsg.
  	try {zarg0= dis.readInt();}
  	catch (IOException ie) {throw new Zmsg(ie);}
  }
  
  public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    super.zwrite(dos);
    try{
      dos.writeInt(zarg0);
    }
    catch (IOException ie){throw new Zmsg(ie);}
 	}
}
