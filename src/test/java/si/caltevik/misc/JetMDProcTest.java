/*
 * Checks that JetMDProc writes pages posted to its worker into a spool file and replays a page
 * asked for twice from a cache, that JetPreviewer shows a spool entry, and that JetSpoolSys
 * creates entries in its folder. Pages come from zpage, and ZreportTexts reads them back as text@y
 * strings, so each expected value pairs a string with its baseline.
 */
package si.caltevik.misc;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.Test;

import si.caltevik.zj.Zthcc;
import si.caltevik.zj.Zwku;
import si.caltevik.zp.Zprtapp;
import si.caltevik.zp.Zprtmdpg;
import si.caltevik.zp.Zprtparampage;
import si.caltevik.zp.Zprtparamreport;
import si.caltevik.zp.Zprtproc;
import si.caltevik.zp.Zprtsplent;
import si.caltevik.zp.Zprtsplsys;
import si.caltevik.zw.Zgraspace;

public class JetMDProcTest
{
  /**
   * Draws text at y 60 on a throwaway 1×1 image and returns the page the Zgraspace recorded, so it
   * reads back as text@60.
   */
  static Zprtmdpg zpage(String text)
  {
    Zgraspace g= new Zgraspace(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), false, true, null);
    g.drawString(text, 50, 60);
    return g.zpagemd;
  }

  @Test
  public void printsPagesPostedFromAnotherThread() throws Exception
  {
    // A fresh folder, so the entry written here is its only file and listFiles()[0] finds it.
    File dir= Files.createTempDirectory("md").toFile();
    JetMDProc proc= new JetMDProc(new Zprtproc());
    proc.zoutselect(false, false, true, new Zprtsplsys(dir.getPath()), null, new Zprtparamreport("MD", ""), null, null);
    Zthcc caller= new Zthcc();
    proc.zstart(caller, new Zprtparampage(new PageFormat()));
    proc.zthct.zwkrqs(new Zwku(0, 0, 0), false, true, zpage("one"));
    proc.zthct.zwkrqs(new Zwku(0, 0, 0), false, true, zpage("two"));
    // After the two pages comes a request with no unit and no page; the test then waits on caller
    // for the job's result message.
    proc.zthct.zwkrqs(null, false, true, null);
    Zwku result= caller.zwkwa();
    assertEquals("Report printed successfully.", result.zmsgwku.zmsgs);

    Zprtsplent ent= new Zprtsplent(dir.listFiles()[0], true);
    assertEquals(2, ent.zpgnumtot());
    assertEquals(Arrays.asList("one@60"), ZreportTexts.zplaced(ent.zpageget(0)));
    assertEquals(Arrays.asList("two@60"), ZreportTexts.zplaced(ent.zpageget(1)));

    // a page asked for twice is replayed from the cache, not taken from the queue again
    JetMDProc twice= new JetMDProc(new Zprtproc());
    // Set directly, without zoutselect or zstart, so zprint can be called on the test thread
    // against the two queued pages.
    twice.zparampage= new Zprtparampage(new PageFormat());
    twice.zthct.zwkrqs(new Zwku(0, 0, 0), false, true, zpage("first"));
    twice.zthct.zwkrqs(new Zwku(0, 0, 0), false, true, zpage("second"));
    Zgraspace g= new Zgraspace(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), false, true, null);
    assertEquals(0, twice.zprint(g, twice.zparampage, 0, false));
    // Page 0 is asked for again: the expected texts hold "first@60" twice and no "second", so the
    // repeat did not take the next queued page.
    assertEquals(0, twice.zprint(g, twice.zparampage, 0, false));
    assertEquals(Arrays.asList("first@60", "first@60"), ZreportTexts.zplaced(g.zpagemd));
  }

  @Test
  public void previewerShowsTheSpoolEntry() throws Exception
  {
    JetSpoolSys sys= new JetSpoolSys(Files.createTempDirectory("pv").toString());
    JetSpoolEntry jse= sys.spoolEntryCreate("Shown", "", true, null);
    jse.jetsplent.zpages.add(zpage("hello"));
    JetPreviewer pvw= new JetPreviewer("en", "US");
    // Both calls run on the event thread, and invokeAndWait returns only after them, so the pane's
    // entry is already set when asserted.
    SwingUtilities.invokeAndWait(() -> {pvw.jetInit(); pvw.jetSetSpoolEntry(jse);});
    assertSame(jse.jetsplent, pvw.zpvwframe.zjappwin.zprtpvwpane.zsplentry);
    pvw.zpvwframe.dispose();

    Zprtapp app= new Zprtapp("en", "US");
    assertEquals(Locale.US, app.zpvwframe.zjappwin.getLocale());
    assertTrue(app.zpvwframe.isShowing());
    app.zpvwframe.dispose();
  }

  @Test
  public void spoolSystemCreatesEntriesInItsFolder() throws Exception
  {
    File dir= Files.createTempDirectory("ss").toFile();
    JetSpoolEntry jse= new JetSpoolSys(dir.getPath()).spoolEntryCreate("Named", "Desc", true, null);
    assertEquals("Named", jse.jetsplent.zparamreport.zreportname);
    assertEquals(dir, jse.jetsplent.zsplfile.getParentFile());
    // A null folder falls back to the default spool folder.
    assertEquals(Zprtsplsys.ZSPL_DFAULT_FOLDER, new JetSpoolSys(null).spoolEntryCreate("D", "", true, null).jetsplent.zsplfile.getParent());
    jse.jetStart();
    assertTrue(jse.zthread.isAlive());
  }
}
