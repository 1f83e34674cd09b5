/*
 * One report column that also holds the current row's value, as a string or as a number. Its label
 * doubles as the id it is looked up by. Every constructor goes through zaaini, which stores the
 * label as the id and builds the Zprtfield that does the sizing and drawing. The draw methods only
 * pass the y and the value on to that field.
 */
package si.caltevik.misc;

import java.awt.Graphics2D;
import java.math.BigDecimal;

import si.caltevik.zj.Zdbd;
import si.caltevik.zj.Zdbvar;
import si.caltevik.zj.Zformdec;
import si.caltevik.zp.Zprtfield;
import si.caltevik.zp.Zprtproc;

public class JetDataField {

	Zprtfield zprtfield;
	String jetfieldid;
	String jetcoldatastr;
	BigDecimal jetcoldataval;

public JetDataField( int x, int y, String label, int fieldwidnumchar ) {
	zaaini( x, y, label, fieldwidnumchar );
}

/**
 * Number fields (Zdbd.ZFTY_INT and ZFTY_DOUBLE) are sized by the decimal format; every other type
 * by its field length in characters.
 */
public JetDataField( Zprtproc prtjob, int x, int y, String label, Zdbd dbfield ) {
	// Example: a ZFTY_INT field is sized by its zdecform, while a text field with zfdlen 20 is
	// sized as 20 characters.
	if ( dbfield.zfdty != Zdbd.ZFTY_INT && dbfield.zfdty != Zdbd.ZFTY_DOUBLE ) {
		zaaini( x, y, label, dbfield.zfdlen );
	} else {
		zaaini( x, y, label, dbfield.zdecform );
	}

}

public JetDataField( Zprtproc prtjob, int x, int y, Zdbd dbfield ) {
	// The label is the field's prompt, and the decimal format is used whatever the field type.
	zaaini( x, y, dbfield.zprompt, dbfield.zdecform );
}

public JetDataField( int x, int y, String label, Zdbvar dbvar ) {
	zaaini( x, y, label, dbvar.zdd.zdecform );
}

public JetDataField( int x, int y, String label, Zformdec decform ) {
	zaaini( x, y, label, decform );

}

void zaaini( int x, int y, String label, int fieldwidnumchar ) {
	jetfieldid = label;
	zprtfield = new Zprtfield( null, x, y, label, fieldwidnumchar );
}

void zaaini( int x, int y, String label, Zformdec decform ) {
	jetfieldid = label;
	zprtfield = new Zprtfield( null, x, y, label, decform );
}

public BigDecimal jetGetNumber( ) {
	// A set string wins over a set number and is parsed, so a non-numeric string throws
	// NumberFormatException.
	if ( jetcoldatastr != null ) return ( new BigDecimal( jetcoldatastr ) );
	return jetcoldataval;
}

public String jetGetString( ) {
	if ( jetcoldatastr != null ) return jetcoldatastr;
	// Needs at least one value to be set; with neither set, jetcoldataval is null here.
	return jetcoldataval.toString( );
}

public void jetSetData( String s ) {
	jetcoldatastr = s;
}

public void jetSetData( BigDecimal b ) {
	jetcoldataval = b;
}

public void zdrawbigdecimal( Graphics2D g, int y, BigDecimal srcval ) {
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
