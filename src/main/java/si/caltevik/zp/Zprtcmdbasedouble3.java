/*
 * Shared base for commands with three double arguments, written as zarg0, zarg1, zarg2 after the
 * id. With a one-byte id, that is 1 + 3 × 8 = 25 bytes.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbasedouble3 extends Zprtcmd
{
	double zarg0;
	double zarg1;
	double zarg2;
	
	public Zprtcmdbasedouble3(int cmdid, double value0, double value1, double value2)
	{
		super(cmdid);
		zarg0= value0;
		zarg1= value1;
		zarg2= value2;
	}
	
	public Zprtcmdbasedouble3(int cmdid)
  {
     super(cmdid);
  }
  
  public void zread(DataInputStream dis) throws Zmsg
  {
  	try {
  		// The order mirrors zwrite. If the stream ends partway, a Zmsg is raised and the fields
  		// read before the failure keep their new values.
  		zarg0= dis.readDouble();
  		zarg1= dis.readDouble();
  		zarg2= dis.readDouble();
  	}
  	catch (IOException ie) {throw new Zmsg(ie);}
  }
  
  public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    super.zwrite(dos);
    try{
      dos.writeDouble(zarg0);
      dos.writeDouble(zarg1);
      dos.writeDouble(zarg2);
    }
    catch (IOException ie){throw new Zmsg(ie);}
 	}
}
