package si.caltevik.misc;

import java.awt.Graphics2D;
import java.math.BigDecimal;

import si.caltevik.report.JetException;
import si.caltevik.report.JetGraphics2DReport;
import si.caltevik.zj.Zformdec;

/**
 * Column report that tracks its own vertical cursor, so heading calls need no y argument. Columns
 * must be added before jetPrintBegin, which fixes the print line from the columns present at that
 * point.
 */
public class JetColReport extends JetGraphics2DReport implements JetDataSetListener {

	JetDataSet jetdataset = new JetDataSet( );
	JetDataList jetrptcoln = new JetDataList( );

	int jetcury;

public JetColReport( String reportname, String reportdes ) {
	super( reportname, reportdes );
}

/**
 * An x of -1 is passed here, while JetDefColumn takes the x and y given by the caller.
 */
public JetDataField JetAddColumn( String label, int fieldwidnumchar ) {
	final JetDataField coln = new JetDataField( -1, 0, label, fieldwidnumchar );
	jetrptcoln.add( coln );
	return coln;

}

public JetDataField JetAddColumn( String label, Zformdec decform ) {
	final JetDataField coln = new JetDataField( -1, 0, label, decform );
	jetrptcoln.add( coln );
	return coln;
}

/**
 * Moves the cursor used by the heading calls. A negative increment moves it up, and no range is
 * checked.
 */
public void jetAdvanceY( int incre ) {
	jetcury += incre;
}

public void jetDataBegin( ) {

}

public void jetDataCommit( ) {

}

public void jetDataEnd( ) {

}

public JetDataField JetDefColumn( int x, int y, String label, int fieldwidnumchar ) {
	final JetDataField coln = new JetDataField( x, y, label, fieldwidnumchar );
	jetrptcoln.add( coln );
	return coln;
}

public JetDataField JetDefColumn( int x, int y, String label, Zformdec decform ) {
	final JetDataField coln = new JetDataField( x, y, label, decform );
	jetrptcoln.add( coln );
	return coln;
}

public JetDataSet jetDefGroup( JetDataField f1, JetDataField f2 ) {
	return null;
}

public JetDataSet jetDefGroup( JetDataField f1 ) {
	return null;
}

/**
 * Needs jetPrintBegin first; until then the column list has no print line to draw.
 */
public void jetDrawColumnHead( ) {
	jetrptcoln.zdrawlabel( jetGetGraphics2D( ), jetcury );
}
public void jetDrawColumnHeadUnderline( ) {
	jetrptcoln.zdrawunderlinelabel( jetGetGraphics2D( ), jetcury );
}
public void jetGroupBegin( JetDataSet dataset ) throws JetException {

}

public void jetGroupEnd( JetDataSet dataset ) throws JetException {

}

/**
 * Prints the row's values at the cursor, each in its column, then moves the cursor down one line
 * and clears the values for the next row.
 */
public void jetNewRow( ) {
	final Graphics2D g = jetGetGraphics2D( );
	for ( int fidx = 0; fidx < jetrptcoln.jetrptcoln.size( ); fidx++ ) {
		final JetDataField field = ( JetDataField ) jetrptcoln.jetrptcoln.get( fidx );
		if ( field.jetcoldatastr != null ) field.zdrawstring( g, jetcury, field.jetcoldatastr );
		else if ( field.jetcoldataval != null ) field.zdrawbigdecimal( g, jetcury, field.jetcoldataval );
		field.jetcoldatastr = null;
		field.jetcoldataval = null;
	}
	jetAdvanceY( g.getFontMetrics( ).getHeight( ) );
}

/**
 * Starts each print at y 0. The report is opened before the columns are measured because column
 * setup draws with its graphics.
 */
public Graphics2D jetPrintBegin( ) throws JetException {
	jetcury = 0;
	final Graphics2D g = super.jetOpenReport( );
	jetrptcoln.jetInitColumns( g );
	return super.jetPrintBegin( );

}

/**
 * Sets the value of the column whose id (its label) is columnId in the current row.
 */
public void jetPrintColumn( String columnId, BigDecimal n ) {
	jetrptcoln.jetGetField( columnId ).jetSetData( n );
}

public void jetPrintColumn( String columnId, String s ) {
	jetrptcoln.jetGetField( columnId ).jetSetData( s );
}

/**
 * Prints the three strings on the line at the cursor, left, centred and right in the imageable
 * area (a null one is left out), then moves the cursor down one line.
 */
public void jetPrintString( String left, String center, String right ) {
	final Graphics2D g = jetGetGraphics2D( );
	if ( left != null ) g.drawString( left, 0, jetcury );
	if ( center != null ) g.drawString( center, JetPageUtil.zposcencal( g, jetpgformat, center ), jetcury );
	if ( right != null ) g.drawString( right, JetPageUtil.zposendcal( g, jetpgformat, right ), jetcury );
	jetAdvanceY( g.getFontMetrics( ).getHeight( ) );
}

}
