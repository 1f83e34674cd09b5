/*
 * Shared base for commands whose one argument is a Color, which is written and read through
 * Zprtcmdutil after the id.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class Zprtcmdbasecolor extends Zprtcmd
{
	Color zarg0;
	
	public Zprtcmdbasecolor(int cmdid, Color color)
	{
		super(cmdid);
		// The color is rebuilt from its red, green, blue and alpha, so the stored value is a plain
		// sRGB Color whatever subclass was passed; a null color throws.
		zarg0= new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}
	
	public Zprtcmdbasecolor(int cmdid)
	{
		super(cmdid);
	}
	
	public void zread(DataInputStream dis) throws Zmsg
	{
		zarg0= Zprtcmdutil.zutiColorRead(dis);
	}
	
	public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    super.zwrite(dos);
    Zprtcmdutil.zutiColorWrite(dos, zarg0);
 	}
}
