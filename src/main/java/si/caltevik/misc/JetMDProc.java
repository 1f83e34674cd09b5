/*
 * Print job that gets each page's content from work records sent to its own thread and replays
 * that content when the page is printed. It then reports the job's outcome back to a caller
 * thread. zstart records the caller and the page format, then starts the job in the background.
 * run executes the job and posts the resulting message to the caller.
 */
package si.caltevik.misc;

import java.sql.SQLException;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zthcc;
import si.caltevik.zj.Zwku;
import si.caltevik.zp.Zprtmdpg;
import si.caltevik.zp.Zprtparampage;
import si.caltevik.zp.Zprtproc;
import si.caltevik.zw.Zgraspace;

/**
 Jet multi-document report object. There are two threads involved: the calling thread, which prints at random page
 numbers, and a background thread, which prepares the page.
*/

public class JetMDProc extends Zprtproc implements Runnable {

	Zthcc jetcallerthread = null;
	int lastpagereceived;
	Zprtmdpg lastpagedata;

public JetMDProc( Zprtproc srcproc ) {
	super( srcproc );
	zparampage = null;
	// -1 makes the first zprint call fetch a work record for any page number other than -1.
	lastpagereceived = -1;
	lastpagedata = null;
}

public void run( ) {
	Zmsg msg;
	try {
		zjobstart( );
		msg = new Zmsg( 0, "Report printed successfully." );
	} catch ( final Zmsg m ) {
		msg = m;
	}
	final Zwku result = new Zwku( 0, 0, 0 );
	result.zmsgwku = msg;
	try {
		jetcallerthread.zwkrqs( result, false, true, null );
	} catch ( final Zmsg m1 ) {
		// Do nothing
	}
}

public int zprint( Zgraspace g, Zprtparampage pgformat, int pgnum, boolean peekonly ) throws SQLException, Zmsg {
	zprintabortifcancelled( );
	super.zprint( g, pgformat, pgnum, peekonly );
	// A page asked for again reuses the cached page data instead of waiting for another work
	// record. A record with id 10002 only swaps in a new caller thread and returns 1 without
	// drawing.
	if ( pgnum != lastpagereceived ) {
		final Zwku workrec = zthct.zwkwa( );
		if ( workrec == null ) return 1;
		if ( workrec.zwui == 10002 ) {
			jetcallerthread = ( Zthcc ) workrec.zdtot;
			return 1;
		}
		lastpagedata = ( Zprtmdpg ) workrec.zdtot;
		lastpagereceived = pgnum;
	}
	if ( peekonly ) {
		if ( lastpagedata.zpgdaty( ) == 1 ) {
			g.drawLine( 10, 10, 50, 50 );
		} else {
			g.drawString( "abc", 10, 10 );
		}
		return 0;
	}
	lastpagedata.zreplay( g );
	return 0;
}

public void zstart( Zthcc callerthread, Zprtparampage pageformat ) {
	jetcallerthread = callerthread;
	zparampage = pageformat;
	zjobstartbg( );
}

}
