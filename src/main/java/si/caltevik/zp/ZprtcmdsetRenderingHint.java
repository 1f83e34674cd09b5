/*
 * Records one rendering hint as a key and a value and sets it on the replay graphics. The
 * constructor keeps the key and value objects it is given. Reading and writing go through the
 * rendering-hint helpers of Zprtcmdutil.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;

public class ZprtcmdsetRenderingHint extends Zprtcmd
{

	RenderingHints.Key	zarg0;
	Object				zarg1;

	public ZprtcmdsetRenderingHint(RenderingHints.Key hintKey, Object hintValue)
	{
		super(Zprtcmd.CMI_setRenderingHint);
		zarg0 = hintKey;
		zarg1 = hintValue;
	}

	public ZprtcmdsetRenderingHint()
	{
		super(Zprtcmd.CMI_setRenderingHint);
	}

	public void zread(DataInputStream dis) throws Zmsg
	{
		// The helper returns the key at index 0 and the value at index 1; the cast on the key
		// relies on that layout.
		Object rh[] = Zprtcmdutil.zutiRenderingHintRead(dis);
		zarg0 = (RenderingHints.Key)rh[0];
		zarg1 = rh[1];
	}

	public void zreplay(Graphics2D g)
	{
		g.setRenderingHint(zarg0, zarg1);
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException,
												Zmsg
	{
		// The base data goes first and the hint pair follows, in the order the read side expects.
		super.zwrite(dos);
		Zprtcmdutil.zutiRenderingHintWrite(dos, zarg0, zarg1);
	}

}
