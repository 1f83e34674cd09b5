package si.caltevik.zp;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.SwingUtilities;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zthcc;
import si.caltevik.zw.Zgraspace;

/**
 * A print job. A subclass draws its pages in zprint (0 when the page exists, 1 past the last, like
 * Printable). zjobstart sends them to the outputs that zoutselect chose: the printer (the
 * default), through java.awt.print.PrinterJob and Zprtparamreport.zprintservice when it is set;
 * the preview window; a spool file. zjobstartbg runs the same job on the thread of zthct, the
 * job's Zthcc, whose queue takes the records that other threads post to the job.
 */
public class Zprtproc implements Runnable
{
  public Zprtparampage zparampage;
  public Zprtparamreport zparamreport;
  public Zprtparamsplent zparamsplent;
  public Zthcc zthct= new Zthcc();

  boolean zout2prt= true, zout2pvw= false, zout2spl= false;
  Zprtsplsys zsplsys;
  Zprtpvwframe.Zpvwapp zpvwwin;
  Zprtsplent zsplent;
  PrinterJob zprtjob;
  volatile boolean zcancelled= false;
  /** the failure of the last background job, null when it ended well */
  Zmsg zjobmsg;

  public Zprtproc()
  {
    zparampage= new Zprtparampage(new PageFormat());
    zparamreport= new Zprtparamreport("", "");
  }

  public Zprtproc(Zprtproc srcproc)
  {
    zparampage= (srcproc.zparampage == null ? null : new Zprtparampage(srcproc.zparampage));
    zparamreport= srcproc.zparamreport;
    zparamsplent= srcproc.zparamsplent;
    zoutselect(srcproc.zout2prt, srcproc.zout2pvw, srcproc.zout2spl, srcproc.zsplsys, srcproc.zpvwwin,
               null, null, srcproc.zsplent);
  }

  /**
   * Chooses the outputs: printer, preview (into the window pvwwin), spool (into splent, else a new
   * entry of splsys, else of the default spool folder). A null parameter leaves the job's own.
   */
  public void zoutselect(boolean toprinter, boolean topreview, boolean tospool, Zprtsplsys splsys,
                         Zprtpvwframe.Zpvwapp pvwwin, Zprtparamreport paramreport,
                         Zprtparamsplent paramsplent, Zprtsplent splent)
  {
    zout2prt= toprinter;
    zout2pvw= topreview;
    zout2spl= tospool;
    zsplsys= splsys;
    zpvwwin= pvwwin;
    if (paramreport != null) zparamreport= paramreport;
    if (paramsplent != null) zparamsplent= paramsplent;
    zsplent= splent;
  }

  /**
   * Draws page pgnum on g; returns 0 when the page exists, 1 when it does not. Has no pages unless
   * a subclass draws them.
   */
  public int zprint(Zgraspace g, Zprtparampage pgformat, int pgnum, boolean peekonly) throws SQLException, Zmsg
  {
    return 1;
  }

  public void zprintabortifcancelled() throws Zmsg
  {
    if (zcancelled) throw new Zmsg(-1, "Printing cancelled.");
  }

  PrinterJob zprtjobget() throws PrinterException
  {
    if (zprtjob == null)
    {
      zprtjob= PrinterJob.getPrinterJob();
      if (zparamreport.zprintservice != null) zprtjob.setPrintService(zparamreport.zprintservice);
    }
    return zprtjob;
  }

  /**
   * The cross-platform print dialog on attrs, else on the page parameters' attributes (so that the
   * choices made there shape the pages); true when the person pressed Print.
   */
  public boolean zprintdialog(PrintRequestAttributeSet attrs) throws PrinterException
  {
    return zprtjobget().printDialog(attrs == null ? zparampage.zprintattrs : attrs);
  }

  /**
   * The platform's print dialog; true when the person pressed Print.
   */
  public boolean zprintdialognative() throws PrinterException
  {
    return zprtjobget().printDialog();
  }

  public void zpaperorientationset(int orientation)
  {
    zparampage.zorientationset(orientation);
  }

  public double zpapersizewidget()
  {
    return zparampage.zport_paper_get().getWidth();
  }

  public double zpapersizehghget()
  {
    return zparampage.zport_paper_get().getHeight();
  }

  /**
   * Paper of that size (1/72 inch); the imageable area is kept.
   */
  public void zpapersizeset(int paperwid, int paperhgh)
  {
    Paper paper= zparampage.zport_paper_get();
    paper.setSize(paperwid, paperhgh);
    zparampage.zpaperset(paper);
  }

  /**
   * The imageable area leaves these margins (1/72 inch) on the paper.
   */
  public void zmarginesset(int mtop, int mleft, int mbottom, int mright)
  {
    Paper paper= zparampage.zport_paper_get();
    zparampage.zprintableareaset(mleft, mtop, (float) (paper.getWidth() - mleft - mright),
                                 (float) (paper.getHeight() - mtop - mbottom));
  }

  /**
   * Records every page that zprint draws.
   */
  ArrayList zpagesrecord() throws Zmsg
  {
    ArrayList pages= new ArrayList();
    try
    {
      for (int pgnum= 0; ; pgnum++)
      {
        zprintabortifcancelled();
        // a fresh graphics for each page, starting in black like a printer page, that keeps the
        // state the page sets, so that its getters answer what the page set
        Graphics2D imgg= new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        imgg.setColor(Color.black);
        Zgraspace g= new Zgraspace(imgg, true, true, zparampage);
        int pgres= zprint(g, zparampage, pgnum, false);
        imgg.dispose();
        if (pgres != 0) break;
        g.zpageclose();
        pages.add(g.zpagemd);
      }
    }
    catch (SQLException se) {throw new Zmsg(se);}
    return pages;
  }

  public void zjobstart() throws Zmsg
  {
    if (zout2spl || zout2pvw)
    {
      Zprtsplsys splsys= (zsplsys != null ? zsplsys : new Zprtsplsys(Zprtsplsys.ZSPL_DFAULT_FOLDER));
      final Zprtsplent splent= (zsplent != null ? zsplent : splsys.zsplentcreate(zparamreport));
      splent.zparamreport= zparamreport;
      splent.zparamsplent= zparamsplent;
      splent.zparampage= zparampage;
      splent.zpages= zpagesrecord();
      if (zout2spl) splent.zwritefile();
      if (zout2pvw) SwingUtilities.invokeLater(new Runnable() {
        public void run() {zpvwwin.zprtpvwpane.zsplentryset(splent);}
      });
    }
    if (zout2prt)
    {
      try
      {
        PrinterJob pj= zprtjobget();
        pj.setJobName(zparamreport.zreportname);
        pj.setPrintable(new Printable() {
          public int print(Graphics g, PageFormat pf, int pgidx) throws PrinterException
          {
            try
            {
              zprintabortifcancelled();
              return (zprint(new Zgraspace((Graphics2D) g), zparampage, pgidx, false) == 0 ? PAGE_EXISTS : NO_SUCH_PAGE);
            }
            catch (Zmsg m) {throw new PrinterException(m.zmsgs);}
            catch (SQLException se) {throw new PrinterException(se.toString());}
          }
        }, zparampage.zpgformatget());
        pj.print();
      }
      catch (PrinterException pe) {throw new Zmsg(pe);}
    }
  }

  /**
   * The job, on the background thread that zjobstartbg starts.
   */
  public void run()
  {
    try {zjobstart(); zjobmsg= null;}
    catch (Zmsg m) {zjobmsg= m;}
  }

  public void zjobstartbg()
  {
    zthct.zthread= new Thread(this);
    zthct.zthread.start();
  }
}
