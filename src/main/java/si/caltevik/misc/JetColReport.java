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

public void jetNewRow( ) {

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

public void jetPrintColumn( String columnId, BigDecimal n ) {

}

public void jetPrintColumn( String columnId, String s ) {

}

public void jetPrintString( String left, String center, String right ) {

}

}
