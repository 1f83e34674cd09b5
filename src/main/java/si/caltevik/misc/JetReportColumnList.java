/*
 * Ordered collection of report columns, drawn together as one line.
 */
package si.caltevik.misc;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.ListIterator;

import si.caltevik.zp.Zprtfield;
import si.caltevik.zp.Zprtline;

public class JetReportColumnList {

	Zprtline jetprintline;
	ArrayList jetrptcoln = new ArrayList( );

public void add( JetReportColumn c ) {
	jetrptcoln.add( c );
}

/**
 * Must run after all columns are added and before either label draw. It builds the Zprtline those
 * draws use from the fields in the order added, with x positions computed by zxposcal.
 */
public void jetInitColumns( Graphics2D g ) {
	final Zprtfield[] fieldary = new Zprtfield[ jetrptcoln.size( ) ];
	final ListIterator lit = jetrptcoln.listIterator( );
	int fidx = -1;
	while ( lit.hasNext( ) ) {
		final JetReportColumn prtfield = ( JetReportColumn ) lit.next( );
		prtfield.zdrawinit( g );
		fieldary[ ++fidx ] = prtfield.zprtfield;
	}
	jetprintline = new Zprtline( fieldary );
	jetprintline.zxposcal( g, true );
}

public void zdrawlabel( Graphics2D g, int y ) {
	jetprintline.zdrawlabel( g, y );
}
public void zdrawunderlinelabel( Graphics2D g, int y ) {
	jetprintline.zdrawunderlinelabel( g, y );
}

}
