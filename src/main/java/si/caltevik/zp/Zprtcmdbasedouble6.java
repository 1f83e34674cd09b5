/*
 * Shared base for commands with six double arguments, stored as zarg0 to zarg5 after the id. With
 * a one-byte id, a command takes 1 + 6 × 8 = 49 bytes.
 */
package si.caltevik.zp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbasedouble6 extends Zprtcmd
{
	double zarg0;
	double zarg1;
	double zarg2;
	double zarg3;
	double zarg4;
	double zarg5;
	
	public Zprtcmdbasedouble6(int cmdid, double value0, double value1, double value2, double value3, double value4, double value5)
	{
		super(cmdid);
		zarg0= value0;
		zarg1= value1;
		zarg2= value2;
		zarg3= value3;
		zarg4= value4;
		zarg5= value5;
	}
	
	/**
	 * Used when reading; all six fields are 0.0 until zread.
	 */
	public Zprtcmdbasedouble6(int cmdid)
  {
     super(cmdid);
  }
  
  public void zread(DataInputStream dis) throws Zmsg
  {
  	try {
  		// Reads in field order to match zwrite. A stream that ends early raises a Zmsg, and the
  		// fields already read keep their values.
  		zarg0= dis.readDouble();
  		zarg1= dis.readDouble();
  		zarg2= dis.readDouble();
  		zarg3= dis.readDouble();
  		zarg4= dis.readDouble();
  		zarg5= dis.readDouble();
  	}
  	catch (IOException ie) {throw new Zmsg(ie);}
  }
  
  public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    // Writes the id first, then the six values in field order, matching zread.
    super.zwrite(dos);
    try{
      dos.writeDouble(zarg0);
      dos.writeDouble(zarg1);
      dos.writeDouble(zarg2);
      dos.writeDouble(zarg3);
      dos.writeDouble(zarg4);
      dos.writeDouble(zarg5);
    }
    catch (IOException ie){throw new Zmsg(ie);}
 	}
}
