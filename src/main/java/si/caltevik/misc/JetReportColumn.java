/*
 * One report column defined by a label, a position and a size, given as a character count or a
 * decimal format. It wraps the Zprtfield that does the measuring and drawing. Every constructor
 * funnels into one of the two zaaini overloads. The draw methods pass the y and the value straight
 * through to that field.
 */
package si.caltevik.misc;

import java.awt.Graphics2D;
import java.math.BigDecimal;

import si.caltevik.zj.Zdbd;
import si.caltevik.zj.Zdbvar;
import si.caltevik.zj.Zformdec;
import si.caltevik.zp.Zprtfield;
import si.caltevik.zp.Zprtproc;

public class JetReportColumn {

	Zprtfield zprtfield;
	String jetcoldatastr;
	BigDecimal jetcoldataval;

public JetReportColumn( int x, int y, String label, int fieldwidnumchar ) {
	zaaini( x, y, label, fieldwidnumchar );
}

/**
 * Number fields (Zdbd.ZFTY_INT and ZFTY_DOUBLE) are sized by the decimal format; every other type
 * by its field length in characters.
 */
public JetReportColumn( Zprtproc prtjob, int x, int y, String label, Zdbd dbfield ) {
	// Only ZFTY_INT and ZFTY_DOUBLE take the decimal format; any other type is sized as zfdlen
	// characters.
	if ( dbfield.zfdty != Zdbd.ZFTY_INT && dbfield.zfdty != Zdbd.ZFTY_DOUBLE ) {
		zaaini( x, y, label, dbfield.zfdlen );
	} else {
		zaaini( x, y, label, dbfield.zdecform );
	}

}

public JetReportColumn( Zprtproc prtjob, int x, int y, Zdbd dbfield ) {
	// The label is the field's prompt, and the decimal format is used for any field type.
	zaaini( x, y, dbfield.zprompt, dbfield.zdecform );
}

public JetReportColumn( int x, int y, String label, Zdbvar dbvar ) {
	zaaini( x, y, label, dbvar.zdd.zdecform );
}

public JetReportColumn( int x, int y, String label, Zformdec decform ) {
	zaaini( x, y, label, decform );

}

void zaaini( int x, int y, String label, int fieldwidnumchar ) {
	zprtfield = new Zprtfield( null, x, y, label, fieldwidnumchar );
}

void zaaini( int x, int y, String label, Zformdec decform ) {
	zprtfield = new Zprtfield( null, x, y, label, decform );
}

public void zdrawbigdecimal( Graphics2D g, int y, BigDecimal srcval ) {
	// The BigDecimal goes through doubleValue, so digits beyond a double's precision do not reach
	// the page.
	zprtfield.zdrawdouble( g, y, srcval.doubleValue( ) );
}

public void zdrawdouble( Graphics2D g, int y, double srcval ) {
	zprtfield.zdrawdouble( g, y, srcval );
}

public void zdrawinit( Graphics2D g ) {
	zprtfield.zdrawinit( g );
}

public void zdrawstring( Graphics2D g, int y, String srcstr ) {
	zprtfield.zdrawstring( g, y, srcstr );
}

public int zwidcharget( ) {
	return zprtfield.zwidcharget( );
}

}
