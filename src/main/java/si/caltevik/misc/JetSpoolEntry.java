/*
 * Thread object carrying one spool entry; jetStart hands itself to zthcrst to run.
 */
package si.caltevik.misc;

import si.caltevik.zj.Zthcc;
import si.caltevik.zp.Zprtsplent;

/**
 Spool entry thread.
*/

public class JetSpoolEntry extends Zthcc {

	Zprtsplent jetsplent;

public JetSpoolEntry( Zprtsplent splent ) {
	jetsplent = splent;
}

public void jetStart( ) {
	zthcrst( this );
}

}
