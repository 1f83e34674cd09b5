/*
 * Runs print jobs end to end. The printer is the JDK's PostScript stream print service writing
 * into a temp file, and the output is checked by counting pages and searching for text. Covers the
 * native print dialog, foreground and background jobs, paper settings, printing a spool entry, the
 * print queue with cancel, and the preview window. Dialogs are answered from the test thread by
 * polling the open windows, because the calls that show them block until they close.
 */
package si.caltevik.zp;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import java.util.concurrent.TimeUnit;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import si.caltevik.zj.Zrscbun;
import si.caltevik.zj.Zuti;
import si.caltevik.zw.Zgraspace;

public class ZprtprintTest
{
  /** the printer stand-in: the JDK's PostScript stream print service, writing to a file */
  static FileOutputStream zpsout;

  static File zpsprinter(Zprtproc proc) throws Exception
  {
    File psfile= File.createTempFile("job", ".ps");
    zpsout= new FileOutputStream(psfile);
    // Takes the first factory that turns a Printable into PostScript and binds its service to
    // zpsout, so the job's pages land in psfile.
    proc.zparamreport.zprintservice= StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
      DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(zpsout);
    return psfile;
  }

  static String zpstext(File psfile) throws Exception
  {
    zpsout.close();
    // ISO-8859-1 maps each byte to exactly one char, so no byte of the PostScript is lost or
    // rejected.
    return new String(Files.readAllBytes(psfile.toPath()), StandardCharsets.ISO_8859_1);
  }

  static int zpagecount(String ps)
  {
    // Each page starts with a %%Page: comment on its own line. Split with -1 keeps every piece, so
    // the count is pieces minus one; for example, three pages give four pieces.
    return ps.split("\n%%Page:", -1).length - 1;
  }

  /** the hex form in which the PostScript holds a string */
  static String zpshex(String s)
  {
    StringBuilder sb= new StringBuilder("<");
    // Each byte becomes two lowercase hex digits; for example, "Page 1" becomes 12 digits inside
    // the angle brackets.
    for (byte b : s.getBytes(StandardCharsets.ISO_8859_1)) sb.append(String.format("%02x", b));
    return sb.append(">").toString();
  }

  /** answers the option dialog that shows msg by choosing answer, as a person would */
  public static void zanswer(String msg, int answer) throws Exception
  {
    // Polls up to 100 times with 100 ms between tries, about ten seconds, since the dialog is
    // shown on another thread and may not be up yet.
    for (int tries= 0; tries < 100; tries++)
    {
      for (Window w : Window.getWindows())
      {
        if (w instanceof JDialog && w.isShowing())
        {
          // Expects a JOptionPane as the first content component. The answer is set on the event
          // thread, where Swing expects it.
          JOptionPane pane= (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
          assertEquals(msg, pane.getMessage());
          SwingUtilities.invokeAndWait(() -> pane.setValue(answer));
          return;
        }
      }
      Thread.sleep(100);
    }
    fail("no dialog: " + msg);
  }

  /** presses Print in the print dialog, as a person would */
  public static void zprintpress() throws Exception
  {
    for (int tries= 0; tries < 100; tries++)
    {
      for (Window w : Window.getWindows())
      {
        java.util.ArrayList buttons= new java.util.ArrayList();
        // Only showing dialogs are searched, through every nested container, for a button labelled
        // Print.
        if (w instanceof java.awt.Dialog && w.isShowing()) zbuttons((java.awt.Container) w, buttons);
        for (Object b : buttons)
          if ("Print".equals(((javax.swing.JButton) b).getText())) {SwingUtilities.invokeAndWait(() -> ((javax.swing.JButton) b).doClick()); return;}
      }
      Thread.sleep(100);
    }
    fail("no print dialog");
  }

  public static void zbuttons(java.awt.Container c, java.util.ArrayList found)
  {
    for (java.awt.Component comp : c.getComponents())
    {
      if (comp instanceof javax.swing.JButton) found.add(comp);
      if (comp instanceof java.awt.Container) zbuttons((java.awt.Container) comp, found);
    }
  }

  @Test
  public void nativeDialogThenTheSettings() throws Exception
  {
    final CountDownLatch done= new CountDownLatch(1);
    Zprtapp app= new Zprtapp("en", "US", 0) {
      public void zprtcompleted(Zprtwu pwu) {done.countDown();}
    };
    ZprtspoolTest.Zpages proc= new ZprtspoolTest.Zpages(1);
    File psfile= zpsprinter(proc);
    // zprtgonative shows the print dialog and waits on it, so the press has to come from another
    // thread.
    new Thread(() -> {try {zprintpress();} catch (Exception e) {}}).start();
    assertTrue(app.zprtgonative(null, 5, proc, 30, 30, 30, 30, 1, 500, 700));
    // zprtcompleted counts the latch down, so the test waits for the job to finish before checking
    // its page format and output.
    assertTrue(done.await(20, TimeUnit.SECONDS));
    assertEquals(500, proc.zpf.getWidth(), 0.01);
    assertEquals(700, proc.zpf.getHeight(), 0.01);
    assertEquals(1, zpagecount(zpstext(psfile)));
  }

  @Test
  public void printsEveryPageToThePrinterAlsoInTheBackground() throws Exception
  {
    ZprtspoolTest.Zpages proc= new ZprtspoolTest.Zpages(3);
    File psfile= zpsprinter(proc);
    proc.zjobstart();
    String ps= zpstext(psfile);
    assertEquals(3, zpagecount(ps));
    assertTrue(ps.contains(zpshex("Page 1")) && ps.contains(zpshex("Page 3")));

    ZprtspoolTest.Zpages bgproc= new ZprtspoolTest.Zpages(2);
    psfile= zpsprinter(bgproc);
    bgproc.zjobstartbg();
    // zjobstartbg runs the job on the thread kept in zthct, so that thread is joined before the
    // file is read. The test then checks that no error was left in zjobmsg.
    assertNotSame(Thread.currentThread(), bgproc.zthct.zthread);
    bgproc.zthct.zthread.join(20000);
    assertNull(bgproc.zjobmsg);
    assertEquals(2, zpagecount(zpstext(psfile)));
  }

  @Test
  public void pageSettingsShapeThePageFormat() throws Exception
  {
    ZprtspoolTest.Zpages proc= new ZprtspoolTest.Zpages(1);
    zpsprinter(proc);
    proc.zpapersizeset(595, 842);
    assertEquals(595, proc.zpapersizewidget(), 0.01);
    assertEquals(842, proc.zpapersizehghget(), 0.01);
    // By the asserts below, the second and fourth values, 40 and 30, narrow the 595 width to 525.
    // The first and third, 50 and 60, shorten the 842 height to 732.
    proc.zmarginesset(50, 40, 60, 30);
    proc.zpaperorientationset(PageFormat.LANDSCAPE);
    proc.zjobstart();
    zpsout.close();
    assertEquals(PageFormat.LANDSCAPE, proc.zpf.getOrientation());
    // In landscape the page format's width is the paper's height, 842, while the paper's imageable
    // area is still measured on the upright sheet.
    assertEquals(842, proc.zpf.getWidth(), 0.01);
    assertEquals(595 - 40 - 30, proc.zpf.getPaper().getImageableWidth(), 0.1);
    assertEquals(842 - 50 - 60, proc.zpf.getPaper().getImageableHeight(), 0.1);
  }

  @Test
  public void spoolEntryPrintsAsRecorded() throws Exception
  {
    ZprtspoolTest.Zpages proc= new ZprtspoolTest.Zpages(2);
    File dir= ZprtspoolTest.ztmpdir();
    // Writes the two pages only to a spool folder. The spool entry read back below is then printed
    // by Zprtpvwproc.
    proc.zoutselect(false, false, true, new Zprtsplsys(dir.getPath()), null, new Zprtparamreport("Two", ""), null, null);
    proc.zjobstart();
    Zprtpvwproc pvwproc= new Zprtpvwproc(new Zprtsplent(dir.listFiles()[0], true));
    File psfile= zpsprinter(pvwproc);
    pvwproc.zjobstart();
    String ps= zpstext(psfile);
    assertEquals(2, zpagecount(ps));
    assertTrue(ps.contains(zpshex("Page 2")));
  }

  /** a job whose first page waits until the test lets it go */
  static class Zwaiting extends ZprtspoolTest.Zpages
  {
    /**
     * zstarted tells the test that the first page has begun, and zgo holds that page until the
     * test has cancelled. The 20 s limit keeps a failing test from hanging.
     */
    CountDownLatch zstarted= new CountDownLatch(1), zgo= new CountDownLatch(1);

    Zwaiting() {super(2);}

    public int zprint(Zgraspace g, Zprtparampage pgformat, int pgnum, boolean peekonly)
    {
      zstarted.countDown();
      try {zgo.await(20, TimeUnit.SECONDS);} catch (InterruptedException ie) {}
      return super.zprint(g, pgformat, pgnum, peekonly);
    }
  }

  @Test
  public void printQueueRunsCancelsAndEmpties() throws Exception
  {
    final CountDownLatch done= new CountDownLatch(2);
    final StringBuilder order= new StringBuilder();
    Zprtapp app= new Zprtapp("en", "US", 0) {
      public void zprtcompleted(Zprtwu pwu)
      {
        order.append(pwu.zwui).append(pwu.zmsgwku == null ? "" : ":" + pwu.zmsgwku.zmsgs).append(' ');
        done.countDown();
      }
    };
    // zprtcancel shows a modal message, so it is queued on the event thread and the dialog is
    // answered from here.
    SwingUtilities.invokeLater(() -> app.zprtcancel());
    zanswer("No print job is running.", JOptionPane.OK_OPTION);

    Zwaiting first= new Zwaiting();
    first.zoutselect(false, false, true, new Zprtsplsys(ZprtspoolTest.ztmpdir().getPath()), null, null, null, null);
    ZprtspoolTest.Zpages second= new ZprtspoolTest.Zpages(1);
    zpsprinter(second);
    // first writes to a spool folder and second to the PostScript file; second is queued behind
    // first.
    app.zprtrqs(new Zprtwu(first, 1));
    app.zprtrqs(new Zprtwu(second, 2));
    assertTrue(first.zstarted.await(20, TimeUnit.SECONDS));
    SwingUtilities.invokeLater(() -> app.zprtcancel());
    zanswer("Are you sure to cancel printing?", JOptionPane.OK_OPTION);
    // Polls for about five seconds until first sees the cancel, then lets its blocked page
    // continue.
    for (int tries= 0; tries < 100 && !first.zcancelled; tries++) Thread.sleep(50);
    first.zgo.countDown();
    assertTrue(done.await(20, TimeUnit.SECONDS));
    // Running an empty task on the event thread lets updates already queued there finish before
    // zqueempty is checked.
    SwingUtilities.invokeAndWait(() -> {});
    // the running job was cancelled at its next page, the second printed, both left the queue
    assertEquals("1:Printing cancelled. 2 ", order.toString());
    assertTrue(app.zqueempty());
    zpsout.close();
  }

  @Test
  public void previewShowsTheJobsPages() throws Exception
  {
    Zprtpvwframe frame= new Zprtpvwframe("en", "US", Zuti.zgetchifont(12), Zrscbun.zrscbun);
    // The frame is built and used on the event thread.
    SwingUtilities.invokeAndWait(() -> frame.init());
    ZprtspoolTest.Zpages proc= new ZprtspoolTest.Zpages(3);
    proc.zoutselect(false, true, false, null, frame.zjappwin, null, null, null);
    proc.zjobstart();
    SwingUtilities.invokeAndWait(() -> {});
    Zprtpvwpane pane= frame.zjappwin.zprtpvwpane;
    assertEquals(3, pane.zsplentry.zpgnumtot());
    assertEquals(0, pane.zpagenum);
    // Next followed by last moves to index 2, the last of three pages. Next again stays there
    // because there is no later page.
    SwingUtilities.invokeAndWait(() -> {
      frame.zjappwin.znextbtn.doClick();
      frame.zjappwin.zlastbtn.doClick();
    });
    assertEquals(2, pane.zpagenum);
    SwingUtilities.invokeAndWait(() -> frame.zjappwin.znextbtn.doClick());
    assertEquals(2, pane.zpagenum);
    int wid= pane.getPreferredSize().width;
    SwingUtilities.invokeAndWait(() -> frame.zjappwin.zzoominbtn.doClick());
    // Zooming in enlarges the page, so the pane asks for more width.
    assertTrue(pane.getPreferredSize().width > wid);
    frame.dispose();
  }
}
