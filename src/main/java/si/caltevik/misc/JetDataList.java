/*
 * Ordered list of data fields, looked up by id and drawn together as one print line.
 * jetInitColumns builds that line from the fields in the order they were added, so add all fields
 * first. The label drawing methods need jetInitColumns to have run.
 */
package si.caltevik.misc;

import java.awt.Graphics2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.ListIterator;

import si.caltevik.zp.Zprtfield;
import si.caltevik.zp.Zprtline;

public class JetDataList {

	Zprtline jetprintline;
	ArrayList jetrptcoln = new ArrayList( );

public void add( JetDataField c ) {
	jetrptcoln.add( c );
}

/**
 * The field whose id (its label) is fieldid, or null.
 */
public JetDataField jetGetField( String fieldid ) {
	// Linear search; if two fields share an id, the one added first is returned.
	for ( int fidx = 0; fidx < jetrptcoln.size( ); fidx++ ) {
		final JetDataField field = ( JetDataField ) jetrptcoln.get( fidx );
		if ( field.jetfieldid.equals( fieldid ) ) return field;
	}
	return null;
}

public BigDecimal jetGetFieldNumber( String fieldid ) {
	return jetGetField( fieldid ).jetGetNumber( );
}

public String jetGetFieldString( String fieldid ) {
	return jetGetField( fieldid ).jetGetString( );
}

public void jetInitColumns( Graphics2D g ) {
	final Zprtfield[] fieldary = new Zprtfield[ jetrptcoln.size( ) ];
	final ListIterator lit = jetrptcoln.listIterator( );
	int fidx = -1;
	while ( lit.hasNext( ) ) {
		final JetDataField prtfield = ( JetDataField ) lit.next( );
		prtfield.zdrawinit( g );
		// fidx starts at -1 and is incremented before use, so the first field lands in slot 0.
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
