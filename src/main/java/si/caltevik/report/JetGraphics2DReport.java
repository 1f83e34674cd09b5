package si.caltevik.report;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import si.caltevik.misc.JetMDProc;
import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zthcc;
import si.caltevik.zj.Zwku;
import si.caltevik.zp.Zprtparampage;
import si.caltevik.zp.Zprtparamreport;
import si.caltevik.zp.Zprtproc;
import si.caltevik.zp.Zprtsplsys;
import si.caltevik.zw.Zgraspace;

/**
 * A report drawn on a Graphics2D. Its page graphics records each page; a page ends with
 * zpageclose() on that graphics, the last one with jetPrintEnd. Finished pages go, through a
 * JetMDProc on a background thread, to a spool entry in the default spool folder. The page
 * graphics counts from the top-left corner of the page's imageable area.
 */
public class JetGraphics2DReport extends JetReport {

	protected PageFormat jetpgformat;
	Zprtparampage jetparampage;
	Zgraspace jetg;
	JetMDProc jetmdproc;
	Zthcc jetcallerthread;

public JetGraphics2DReport( String reportname, String reportdes ) {
	jetreportname = reportname;
	jetreportdes = reportdes;
}

/**
 * Opens the report once and returns its page graphics; later calls return the same graphics.
 */
public Graphics2D jetOpenReport( ) {
	if ( jetg == null ) {
		jetparampage = new Zprtparampage( new PageFormat( ) );
		jetpgformat = jetparampage.zpgformatget( );
		final Graphics2D imgg = new BufferedImage( 1, 1, BufferedImage.TYPE_INT_RGB ).createGraphics( );
		imgg.setColor( Color.black );
		jetg = new Zgraspace( imgg, true, true, jetparampage ) {
			public void zpageclose( ) throws Zmsg {
				super.zpageclose( );
				jetpagepost( );
			}
		};
		jetg.translate( jetpgformat.getImageableX( ), jetpgformat.getImageableY( ) );
	}
	return jetg;
}

/**
 * Begins printing: starts the job that takes the finished pages. Returns the page graphics.
 */
public Graphics2D jetPrintBegin( ) throws JetException {
	final Graphics2D g = jetOpenReport( );
	if ( jetmdproc == null ) {
		jetmdproc = new JetMDProc( new Zprtproc( ) );
		jetmdproc.zoutselect( false, false, true, new Zprtsplsys( Zprtsplsys.ZSPL_DFAULT_FOLDER ), null,
				new Zprtparamreport( jetreportname, jetreportdes ), null, null );
		jetcallerthread = new Zthcc( );
		jetmdproc.zstart( jetcallerthread, jetparampage );
	}
	return g;
}

public Graphics2D jetGetGraphics2D( ) {
	return jetg;
}

/**
 * Hands the closed page to the job and starts the next one with the graphics' current state.
 */
void jetpagepost( ) throws Zmsg {
	try {
		jetPrintBegin( );
	} catch ( final JetException je ) {
		throw new Zmsg( je.jetcode, je.getMessage( ) );
	}
	jetmdproc.zthct.zwkrqs( new Zwku( 0, 0, 0 ), false, true, jetg.zpagemd );
	jetg.zoutmdreset( );
	jetg.zpagemd.setTransform( jetg, jetg.getTransform( ) );
	jetg.zpagemd.zfontset( jetg.getFont( ) );
	jetg.zpagemd.setColor( jetg.getColor( ) );
	jetg.zpagemd.setStroke( jetg.getStroke( ) );
}

/**
 * Closes the last page and waits until the spool entry is written.
 */
public void jetPrintEnd( ) throws JetException {
	try {
		jetPrintBegin( );
		jetg.zpageclose( );
		jetmdproc.zthct.zwkrqs( null, false, true, null );
		final Zwku result = jetcallerthread.zwkwa( );
		if ( result == null ) throw new JetException( -1, "Report printing was interrupted." );
		if ( result.zmsgwku.zrsco != 0 ) throw new JetException( result.zmsgwku.zrsco, result.zmsgwku.zmsgs );
	} catch ( final Zmsg m ) {
		throw new JetException( m.zrsco, m.zmsgs );
	}
}

}
