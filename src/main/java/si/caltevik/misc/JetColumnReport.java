/*
 * Lays out report columns and draws their heading row on the report's graphics. Columns come from
 * JetAddColumn, at x -1 and y 0, or from JetDefColumn at a given position. Each is sized by a
 * character count or a decimal format and kept, in the order added, in one column list. Add all
 * columns before jetPrintBegin, because it measures them against the opened graphics. The heading
 * calls then draw at whatever y the caller passes.
 */
package si.caltevik.misc;

import java.awt.Graphics2D;

import si.caltevik.report.JetException;
import si.caltevik.report.JetGraphics2DReport;
import si.caltevik.zj.Zformdec;

public class JetColumnReport extends JetGraphics2DReport {

	JetReportColumnList jetrptcoln = new JetReportColumnList( );

public JetColumnReport( String reportname, String reportdes ) {
	super( reportname, reportdes );
}

public JetReportColumn JetAddColumn( String label, int fieldwidnumchar ) {
	final JetReportColumn coln = new JetReportColumn( -1, 0, label, fieldwidnumchar );
	jetrptcoln.add( coln );
	return coln;

}

public JetReportColumn JetAddColumn( String label, Zformdec decform ) {
	final JetReportColumn coln = new JetReportColumn( -1, 0, label, decform );
	jetrptcoln.add( coln );
	return coln;
}

public JetReportColumn JetDefColumn( int x, int y, String label, int fieldwidnumchar ) {
	final JetReportColumn coln = new JetReportColumn( x, y, label, fieldwidnumchar );
	jetrptcoln.add( coln );
	return coln;
}

public JetReportColumn JetDefColumn( int x, int y, String label, Zformdec decform ) {
	final JetReportColumn coln = new JetReportColumn( x, y, label, decform );
	jetrptcoln.add( coln );
	return coln;
}

public void jetDrawColumnHead( int y ) {
	jetrptcoln.zdrawlabel( jetGetGraphics2D( ), y );
}
public void jetDrawColumnHeadUnderline( int y ) {
	jetrptcoln.zdrawunderlinelabel( jetGetGraphics2D( ), y );
}

public Graphics2D jetPrintBegin( ) throws JetException {
	// The columns are initialised on the graphics from jetOpenReport before the base jetPrintBegin
	// runs.
	final Graphics2D g = super.jetOpenReport( );
	jetrptcoln.jetInitColumns( g );
	return super.jetPrintBegin( );

}

}
