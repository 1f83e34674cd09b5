/*
 * Records a return to normal overwrite painting, which ends any XOR mode on replay; it carries no
 * arguments.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;

public class ZprtcmdsetPaintMode extends Zprtcmd
{

	public ZprtcmdsetPaintMode()
	{
		super(Zprtcmd.CMI_setPaintMode);
	}

	public void zreplay(Graphics2D g)
	{
		g.setPaintMode();
	}

}
