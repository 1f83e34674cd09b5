/*
 * Records a full set of rendering hints. On replay setRenderingHints replaces all hints on the
 * target graphics, so hints not in the set are not kept from before.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.NotSerializableException;
import java.util.Map;

import si.caltevik.zj.Zmsg;

public class ZprtcmdsetRenderingHints extends Zprtcmd
{

	RenderingHints zarg0;

	public ZprtcmdsetRenderingHints(Map hints)
	{
		super(Zprtcmd.CMI_setRenderingHints);
		// A new RenderingHints is built from the map, so later changes to the caller's map do not
		// reach this command.
		zarg0 = new RenderingHints(hints);
	}

	public ZprtcmdsetRenderingHints()
	{
		super(Zprtcmd.CMI_setRenderingHints);
	}

	public void zread(DataInputStream dis) throws Zmsg
	{
		zarg0 = Zprtcmdutil.zutiRenderingHintsRead(dis);
	}

	public void zreplay(Graphics2D g)
	{
		g.setRenderingHints(zarg0);
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException,
												Zmsg
	{
		super.zwrite(dos);
		Zprtcmdutil.zutiRenderingHintsWrite(dos, zarg0);
	}

}
