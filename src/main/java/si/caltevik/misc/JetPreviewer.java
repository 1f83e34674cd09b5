/*
 * Wraps a preview frame, turning its Zmsg failures into a JetException with the same code and
 * text, and hands the frame the spool entry to show.
 */
package si.caltevik.misc;

import java.awt.Image;

import si.caltevik.report.JetException;
import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zrscbun;
import si.caltevik.zj.Zuti;
import si.caltevik.zp.Zprtpvwframe;

/**
 Preview a report before printing out.
*/

public class JetPreviewer {

public Zprtpvwframe zpvwframe;
JetSpoolEntry zjse;

public JetPreviewer( ) throws JetException {
	try {
		// The no-argument form uses zh/HK with zgetchifont(14); the other takes the codes and uses
		// 12.
		zpvwframe = new Zprtpvwframe( "zh", "HK", Zuti.zgetchifont( 14 ), Zrscbun.zrscbun );
	} catch ( final Zmsg m ) {
		throw new JetException( m.zrsco, m.zmsgs );
	}
	
}

public JetPreviewer( String languagecode, String countrycode ) throws JetException {
	try {
		zpvwframe = new Zprtpvwframe( languagecode, countrycode, Zuti.zgetchifont( 12 ), Zrscbun.zrscbun );
	} catch ( final Zmsg m ) {
		throw new JetException( m.zrsco, m.zmsgs );
	}

}

public void jetInit( Image image ) {
	zpvwframe.init( image );
}

public void jetInit( ) {
	zpvwframe.init( );
}

public void jetSetSpoolEntry( JetSpoolEntry jse ) {
	// jse must not be null, as its Zprtsplent is read here.
	zjse = jse;
	zpvwframe.zsplentryset( jse.jetsplent );
	
}

}
