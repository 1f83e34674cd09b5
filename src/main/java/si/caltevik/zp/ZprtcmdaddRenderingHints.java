/*
 * Records an addRenderingHints call. The hints are kept as a RenderingHints, written and read
 * through Zprtcmdutil after the id, and merged into the target on replay.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.NotSerializableException;
import java.util.Map;

import si.caltevik.zj.Zmsg;

public class ZprtcmdaddRenderingHints extends Zprtcmd
{
  RenderingHints zarg0;
  
	public ZprtcmdaddRenderingHints(Map hints)
	{
		super(Zprtcmd.CMI_addRenderingHints);
		// Copying into a new RenderingHints keeps later changes to the caller's map out of the
		// recorded command.
		zarg0= new RenderingHints(hints);
	}
	
	/**
	 * For reading: zarg0 stays null until zread fills it.
	 */
	public ZprtcmdaddRenderingHints()
	{
		super(Zprtcmd.CMI_addRenderingHints);
	}
	
	public void zread(DataInputStream dis) throws Zmsg
	{
		zarg0= Zprtcmdutil.zutiRenderingHintsRead(dis);
	}
	
	public void zreplay(Graphics2D g2d)
	{
		g2d.addRenderingHints(zarg0);
	}
	
	public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    super.zwrite(dos);
    Zprtcmdutil.zutiRenderingHintsWrite(dos, zarg0);
 	}
}
