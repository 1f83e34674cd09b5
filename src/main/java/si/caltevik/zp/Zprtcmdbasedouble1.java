/*
 * Shared base for commands with one double argument, stored after the id as an eight-byte
 * big-endian value, so a one-byte id gives nine bytes in all.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbasedouble1 extends Zprtcmd
{
	double zarg0;
	
	public Zprtcmdbasedouble1(int cmdid, double value0)
	{
		super(cmdid);
		zarg0= value0;
	}
	
	/**
	 * Used when reading; zarg0 stays 0.0 until zread.
	 */
	public Zprtcmdbasedouble1(int cmdid)
  {
     super(cmdid);
  }
  
  public void zread(DataInputStream dis) throws Zmsg
  {
  	// A short stream, including EOF, surfaces as a Zmsg.
  	try {zarg0= dis.readDouble();}
  	catch (IOException ie) {throw new Zmsg(ie);}
  }
  
  public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    super.zwrite(dos);
    try{
      dos.writeDouble(zarg0);
    }
    catch (IOException ie){throw new Zmsg(ie);}
 	}
}
