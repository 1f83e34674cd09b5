package si.caltevik.misc;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import si.caltevik.zp.Zprtutil;

/**
 Utility methods to calculate the position to place a string on the page.
*/

public class JetPageUtil {

/**
 * Both pass their arguments unchanged to Zprtutil and return its result.
 */
public static float zposcencal( Graphics2D g, PageFormat pgformat, String srcstr ) {
	return ( Zprtutil.zposcencal( g, pgformat, srcstr ) );
}

public static float zposendcal( Graphics2D g, PageFormat pgformat, String srcstr ) {
	return ( Zprtutil.zposendcal( g, pgformat, srcstr ) );
}

}
