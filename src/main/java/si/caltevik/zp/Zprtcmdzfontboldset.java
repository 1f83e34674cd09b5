/*
 * On replay, switches the current font to bold with the same name and size; any italic style is
 * replaced.
 */
package si.caltevik.zp;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Set bold font style.
 */
public class Zprtcmdzfontboldset extends Zprtcmd {

	public Zprtcmdzfontboldset() {
		super(Zprtcmd.CMI_zfontboldset);
	}

	public void zreplay(Graphics2D g) {
		Font f = g.getFont();
		f = f.deriveFont(Font.BOLD);
		g.setFont(f);
	}

}
