/*
 * Checks the spool path. A Zprtproc job sent to spool output writes one file into the folder of a
 * Zprtsplsys. A Zprtsplent reads back its report name, keep and expiry settings, page count and
 * pages, and each page's replay must match drawing that page directly. Further tests cover
 * restored drawing state, the default folder, and Zprtparampage and Zprtparampageo written to a
 * file and read back. Zpages also serves the other print tests as an n-page job.
 */
package si.caltevik.zp;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import javax.print.attribute.standard.MediaSizeName;

import org.junit.Test;

import si.caltevik.zj.Ztime;
import si.caltevik.zw.Zgraspace;

public class ZprtspoolTest
{
  /** a job of n pages, each with its number */
  static class Zpages extends Zprtproc
  {
    int zn;
    PageFormat zpf;

    Zpages(int n) {zn= n;}

    /**
     * Returns 1 and draws nothing for any page number at or past zn, and returns 0 after drawing
     * page pgnum. The rectangle widens by 20 per page so that pages differ; index 2, for example,
     * gets a box 60 wide. zpf keeps the PageFormat of the last page drawn, for the tests to check.
     */
    public int zprint(Zgraspace g, Zprtparampage pgformat, int pgnum, boolean peekonly)
    {
      if (pgnum >= zn) return 1;
      zpf= pgformat.zpgformatget();
      g.drawString("Page " + (pgnum + 1), 100, 100);
      g.drawRect(50, 50, 20 * (pgnum + 1), 30);
      return 0;
    }
  }

  static File ztmpdir() throws Exception
  {
    return Files.createTempDirectory("spl").toFile();
  }

  @Test
  public void jobWritesSpoolFileThatReadsBack() throws Exception
  {
    File dir= ztmpdir();
    Zpages proc= new Zpages(3);
    Zprtparamsplent psp= new Zprtparamsplent(null, false);
    // The expiry is given as date and clock strings; the clock without seconds reads back as
    // 07:08:00.
    psp.zparamset(true, "2030-05-06", "07:08");
    proc.zoutselect(false, false, true, new Zprtsplsys(dir.getPath()), null,
                    new Zprtparamreport("Sales", "Monthly sales"), psp, null);
    proc.zjobstart();

    File[] files= dir.listFiles();
    assertEquals(1, files.length);
    assertTrue(files[0].getName().endsWith("." + Zprtsplsys.ZSPL_FILE_EXT_NONZIP));
    Zprtsplent ent= new Zprtsplent(files[0], true);
    assertEquals("Sales", ent.zparamreport.zreportname);
    assertEquals("Monthly sales", ent.zparamreport.zreportdes);
    assertTrue(ent.zparamsplent.zkeepaftprint);
    assertEquals("2030-05-06", ent.zparamsplent.zexpirytime.zdatestr());
    assertEquals("07:08:00", ent.zparamsplent.zexpirytime.zclockstr());
    assertEquals(3, ent.zpgnumtot());
    // zpgnumchk takes 0-based numbers and returns null for a page that exists. Its message counts
    // from 1, so index 3 of a three-page job is reported as page 4.
    for (int pix= 0; pix < 3; pix++) assertNull(ent.zpgnumchk(pix));
    assertEquals("Page 4 does not exist.", ent.zpgnumchk(3).zmsgs);
    assertNotNull(ent.zpgnumchk(-1));

    // each page replays as drawn
    for (int pix= 0; pix < 3; pix++)
    {
      BufferedImage direct= new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      // The job's zprint draws the page again into an image, to compare with the spooled replay.
      proc.zprint(new Zgraspace(direct.createGraphics()), proc.zparampage, pix, false);
      BufferedImage replayed= new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      ent.zpageget(pix).zreplay(replayed.createGraphics());
      ZprtcmdTest.zassertsame(direct, replayed);
    }

    // the same Zprtsplent reads another file
    Zpages proc2= new Zpages(1);
    proc2.zoutselect(false, false, true, new Zprtsplsys(dir.getPath()), null, new Zprtparamreport("Other", ""), null, null);
    proc2.zjobstart();
    // The second job's file is the one whose name differs from the first file's.
    File other= dir.listFiles((d, n) -> !n.equals(files[0].getName()))[0];
    // zreadfile loads another file into the same object, replacing its report name and page count.
    ent.zreadfile(other);
    assertEquals("Other", ent.zparamreport.zreportname);
    assertEquals(1, ent.zpgnumtot());
  }

  @Test
  public void spooledPagesKeepTheColourAndTransformThatTheyRestore() throws Exception
  {
    File dir= ztmpdir();
    Zprtproc proc= new Zprtproc() {
      public int zprint(Zgraspace g, Zprtparampage pf, int pgnum, boolean peekonly)
      {
        // There are two pages. Each translates by 20,30, then changes colour and rotation and
        // restores them, so the replay must keep each restore in its place. The last square lands
        // at 20,80 in the starting colour, unrotated.
        if (pgnum >= 2) return 1;
        g.translate(20, 30);
        Color c= g.getColor();
        g.setColor(Color.red);
        g.fillRect(0, 0, 10, 10);
        g.setColor(c);
        AffineTransform t= g.getTransform();
        g.rotate(0.5);
        g.fillRect(40, 0, 30, 10);
        g.setTransform(t);
        g.fillRect(0, 50, 10, 10);
        return 0;
      }
    };
    proc.zoutselect(false, false, true, new Zprtsplsys(dir.getPath()), null, new Zprtparamreport("State", ""), null, null);
    proc.zjobstart();
    Zprtsplent ent= new Zprtsplent(dir.listFiles()[0], true);
    assertEquals(2, ent.zpgnumtot());
    for (int pix= 0; pix < 2; pix++)
    {
      // both drawn as a page is shown: on white, starting in black
      BufferedImage direct= new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      BufferedImage replayed= new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      Graphics2D[] gs= {direct.createGraphics(), replayed.createGraphics()};
      // Both targets start from the same state, so any colour or transform the replay gets wrong
      // shows in the pixels.
      for (Graphics2D sg : gs) {sg.setColor(Color.white); sg.fillRect(0, 0, 200, 200); sg.setColor(Color.black);}
      proc.zprint(new Zgraspace(gs[0]), proc.zparampage, pix, false);
      ent.zpageget(pix).zreplay(gs[1]);
      ZprtcmdTest.zassertsame(direct, replayed);
    }
  }

  @Test
  public void defaultFolderAndEntryCreation() throws Exception
  {
    Zpages proc= new Zpages(1);
    proc.zoutselect(false, false, true, null, null, new Zprtparamreport("Default", ""), null, null);
    // With no Zprtsplsys given, the job writes into ZSPL_DFAULT_FOLDER. list() is null while that
    // folder does not exist, which is counted as zero entries.
    File dir= new File(Zprtsplsys.ZSPL_DFAULT_FOLDER);
    int before= (dir.list() == null ? 0 : dir.list().length);
    proc.zjobstart();
    assertEquals(before + 1, dir.list().length);
  }

  /** pp, then po, written to a file and read back */
  static Object[] zreadback(Zprtparampage pp, Zprtparampageo po) throws Exception
  {
    // Both objects share one file, written in sequence, so reading must follow the same order from
    // position 0.
    RandomAccessFile raf= new RandomAccessFile(File.createTempFile("ppr", ".bin"), "rw");
    pp.zwrite(raf);
    po.zwrite(raf);
    raf.seek(0);
    Zprtparampage pp2= new Zprtparampage();
    pp2.zread(raf);
    Zprtparampageo po2= new Zprtparampageo();
    po2.zread(raf);
    raf.close();
    return new Object[] {pp2, po2};
  }

  @Test
  public void pageParametersComeBackFromTheSpoolFile() throws Exception
  {
    Zprtparampage pp= new Zprtparampage(new PageFormat());
    pp.zprtreqattradd(MediaSizeName.NA_LETTER);
    // Letter media counts 1/72 inch, like PageFormat
    assertEquals(612, pp.zport_paper_wid(), 0.5);
    assertEquals(792, pp.zport_paper_hgh(), 0.5);
    pp.zorientationset(PageFormat.LANDSCAPE);
    // The printable area is given on the upright sheet, 540 wide and 720 high, while the landscape
    // format reports 792 as its width.
    pp.zprintableareaset(36, 32, 540, 720);
    Zprtparampageo po= new Zprtparampageo(pp);
    Object[] back= zreadback(pp, po);
    Zprtparampage pp2= (Zprtparampage) back[0];
    Zprtparampageo po2= (Zprtparampageo) back[1];
    // Each format is compared with its read-back copy, both the one from pp and the one from po.
    for (Object[] pair : new Object[][] {{pp.zpgformatget(), pp2.zpgformatget()}, {po.zpgformatget(), po2.zpgformatget()}})
    {
      PageFormat a= (PageFormat) pair[0], b= (PageFormat) pair[1];
      assertEquals(PageFormat.LANDSCAPE, b.getOrientation());
      assertEquals(a.getOrientation(), b.getOrientation());
      assertEquals(792, b.getWidth(), 0.5);
      assertEquals(a.getImageableWidth(), b.getImageableWidth(), 0.01);
      assertEquals(540, b.getPaper().getImageableWidth(), 0.5);
      assertEquals(720, b.getPaper().getImageableHeight(), 0.5);
    }
    // po answers getHeight directly; in landscape that is the Letter width, 612.
    assertEquals(612, po2.getHeight(), 0.5);
  }

  @Test
  public void landscapeBaseFormatKeepsItsPaperThroughTheSpoolFile() throws Exception
  {
    // A default PageFormat uses Letter paper, so in landscape it is 792 wide and 612 high.
    PageFormat land= new PageFormat();
    land.setOrientation(PageFormat.LANDSCAPE);
    Zprtparampage pp= new Zprtparampage(land);
    Zprtparampageo po= new Zprtparampageo(pp);
    Object[] back= zreadback(pp, po);
    Zprtparampage pp2= (Zprtparampage) back[0];
    Zprtparampageo po2= (Zprtparampageo) back[1];
    // Letter lying on its side, before and after the spool file
    for (PageFormat pf : new PageFormat[] {pp.zpgformatget(), pp2.zpgformatget(), po.zpgformatget(), po2.zpgformatget()})
    {
      assertEquals(792, pf.getWidth(), 0.5);
      assertEquals(land.getImageableWidth(), pf.getImageableWidth(), 0.5);
    }
    for (Zprtparampageo o : new Zprtparampageo[] {po, po2})
    {
      assertEquals(792, o.getWidth(), 0.5);
      assertEquals(612, o.getHeight(), 0.5);
    }
  }

  @Test
  public void pageFormatSetAppliesNewPaperAndNewOrientation()
  {
    PageFormat src= new PageFormat();
    Zprtparampageo po= new Zprtparampageo(src);
    PageFormat tar= new PageFormat();
    Paper paper= new Paper();
    paper.setSize(595, 842);
    paper.setImageableArea(36, 32, 500, 760);
    tar.setPaper(paper);
    tar.setOrientation(PageFormat.LANDSCAPE);
    // tar brings both a 595x842 paper and landscape orientation. po takes both, so its width
    // becomes the paper height, 842.
    po.zpgformatset(src, tar);
    assertEquals(PageFormat.LANDSCAPE, po.getOrientation());
    assertEquals(842, po.getWidth(), 0.01);
  }
}
