/*
 * Shared base for commands with two double arguments, written as zarg0 then zarg1 after the id.
 * With a one-byte id, a command takes 1 + 2 × 8 = 17 bytes.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbasedouble2 extends Zprtcmd
{
	double zarg0;
	double zarg1;
	
	public Zprtcmdbasedouble2(int cmdid, double value0, double value1)
	{
		super(cmdid);
		zarg0= value0;
		zarg1= value1;
	}
	
	public Zprtcmdbasedouble2(int cmdid)
  {
     super(cmdid);
  }
  
  public void zread(DataInputStream dis) throws Zmsg
  {
  	try {
  		// The read order must match the write order in zwrite, or the two values swap.
  		zarg0= dis.readDouble();
  		zarg1= dis.readDouble();
  	}
  	catch (IOException ie) {throw new Zmsg(ie);}
  }
  
  public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    super.zwrite(dos);
    try{
      dos.writeDouble(zarg0);
      dos.writeDouble(zarg1);
    }
    catch (IOException ie){throw new Zmsg(ie);}
 	}
}
