/*
 * Builds a stock report of one text column and two number columns, then prints a heading, the
 * column heads with an underline, and one row per entry of a fixed table, moving down between the
 * steps, before ending the print.
 */
import java.math.BigDecimal;

import si.caltevik.misc.JetColReport;
import si.caltevik.zj.Zformdec;

/**
 * Prints a small column report into the default spool folder, where the Spool Manager lists it.
 */
public class ColumnReportExample {

public static void main( String[] args ) throws Exception {
	final JetColReport rep = new JetColReport( "Stock list", "Items in the store" );
	rep.JetAddColumn( "Item", 16 );
	// Zformdec.zwidcharget gives this column the pattern length plus the empty suffix, so 6
	// characters.
	rep.JetAddColumn( "Quantity", new Zformdec( "#####0", "" ) );
	rep.JetAddColumn( "Price", new Zformdec( "#####0.00", "" ) );
	rep.jetPrintBegin( );
	rep.jetAdvanceY( 20 );
	rep.jetPrintString( "Store 1", "Stock list", "2026" );
	rep.jetAdvanceY( 10 );
	rep.jetDrawColumnHead( );
	rep.jetAdvanceY( 4 );
	rep.jetDrawColumnHeadUnderline( );
	rep.jetAdvanceY( 16 );
	final String[][] rows = { { "Bolts", "120", "0.15" }, { "Nuts", "300", "0.05" }, { "Washers", "75", "0.02" } };
	for ( final String[] row : rows ) {
		rep.jetPrintColumn( "Item", row[ 0 ] );
		// The quantity and price texts become BigDecimal values, so the number columns are handed
		// numbers rather than the raw strings.
		rep.jetPrintColumn( "Quantity", new BigDecimal( row[ 1 ] ) );
		rep.jetPrintColumn( "Price", new BigDecimal( row[ 2 ] ) );
		rep.jetNewRow( );
	}
	rep.jetPrintEnd( );
	System.out.println( "Report spooled." );
}

}
