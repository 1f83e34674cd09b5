/*
 * Drives the JetSpoolMgr window against temporary spool folders. zspool writes entries through a
 * Zprtproc that draws one line per page and dates each file by setting its modified time; zopen
 * adds the manager to a visible frame, and zready waits for its isready flag and then flushes the
 * event queue before any assertion. Tests cover the main window with its localized buttons, a
 * missing folder and an early refresh, selection and zoom, paging, deleting with confirmation,
 * refreshing and printing to PostScript.
 */
package si.caltevik.misc;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import si.caltevik.util.JetResourceBundle_zh_HK;
import si.caltevik.zp.Zprtparamreport;
import si.caltevik.zp.Zprtproc;
import si.caltevik.zp.Zprtsplsys;
import si.caltevik.zp.ZprtprintTest;
import si.caltevik.zw.Zgraspace;
import si.caltevik.zp.Zprtparampage;

public class JetSpoolMgrTest
{
  /** writes a spool entry of the report with pages pages into dir, modified at time */
  static File zspool(File dir, String name, final int pages, long time) throws Exception
  {
    Zprtproc proc= new Zprtproc() {
      // Returns 1 for a page number at or past pages and 0 after drawing "name page n"; the test
      // relies on this to end the job after pages pages.
      public int zprint(Zgraspace g, Zprtparampage pf, int pgnum, boolean peekonly)
      {
        if (pgnum >= pages) return 1;
        g.drawString(name + " page " + (pgnum + 1), 72, 72);
        return 0;
      }
    };
    Zprtsplsys sys= new Zprtsplsys(dir.getPath());
    proc.zoutselect(false, false, true, sys, null, new Zprtparamreport(name, name + " report"), null, null);
    // Names present before the job; the file not among them afterwards is the new entry. list() is
    // null for a missing folder.
    String[] before= dir.list() == null ? new String[0] : dir.list();
    proc.zjobstart();
    // The modified time set here orders the entries: the manager lists the newer one first.
    for (File f : dir.listFiles())
      if (!Arrays.asList(before).contains(f.getName())) {f.setLastModified(time); return f;}
    return null;
  }

  static JetSpoolMgr zopen(String folder) throws Exception
  {
    JetSpoolMgr mgr= new JetSpoolMgr(folder);
    JFrame frame= new JFrame();
    frame.getContentPane().add(mgr);
    frame.setSize(1000, 600);
    SwingUtilities.invokeAndWait(() -> {mgr.init(); mgr.start(); frame.setVisible(true);});
    zready(mgr);
    return mgr;
  }

  static void zready(JetSpoolMgr mgr) throws Exception
  {
    // Polls for about five seconds (100 × 50 ms); the empty invokeAndWait then lets events already
    // queued on the event thread run before the caller asserts.
    for (int tries= 0; tries < 100 && !mgr.isready; tries++) Thread.sleep(50);
    assertTrue(mgr.isready);
    SwingUtilities.invokeAndWait(() -> {});
  }

  static String zmsgline(JetSpoolMgr mgr)
  {
    // The message line is the label at the south of the content pane's BorderLayout.
    return ((JLabel) ((BorderLayout) mgr.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getText();
  }

  static void zclick(JButton btn) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> btn.doClick());
  }


  @Test
  public void mainOpensTheSpoolManagerWindow() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> JetSpoolMgr.main(new String[0]));
    JFrame frame= JetSpoolMgr.zappframe;
    assertEquals("Spool Manager", frame.getTitle());
    assertEquals(1000, frame.getWidth());
    assertEquals(600, frame.getHeight());
    ArrayList buttons= new ArrayList();
    ZprtprintTest.zbuttons(frame.getContentPane(), buttons);
    // Only Zjbutton instances are kept, expected in the order the keys list them.
    buttons.removeIf(b -> !(b instanceof si.caltevik.zw.Zjbutton));
    JetResourceBundle_zh_HK zh= new JetResourceBundle_zh_HK();
    String[] keys= {"Previous", "Next", "First", "Last", "Zoom in", "Print", "Quit", "Refresh", "Delete"};
    assertEquals(keys.length, buttons.size());
    for (int bix= 0; bix < keys.length; bix++)
    {
      JButton btn= (JButton) buttons.get(bix);
      assertEquals(zh.zget(keys[bix]), btn.getText());
      assertNotEquals(keys[bix], btn.getText());
      // canDisplayUpTo returns -1 when the font can show every character of the text, so each
      // translated label is fully displayable in its button's font.
      assertEquals(-1, btn.getFont().canDisplayUpTo(btn.getText()));
    }
    frame.dispose();
  }

  @Test
  public void emptyFolderAndButtonsBeforeTheLoad() throws Exception
  {
    File missing= new File(Files.createTempDirectory("none").toFile(), "missing");
    JetSpoolMgr mgr= zopen(missing.getPath());
    assertEquals(0, mgr.splenttb.getRowCount());

    JetSpoolMgr early= new JetSpoolMgr(missing.getPath());
    new JFrame().getContentPane().add(early);
    // Refresh is clicked in the same event-thread task as init, before loading has made the
    // manager ready, so the message line says initialization is not finished; once ready, a
    // refresh leaves a single space there.
    SwingUtilities.invokeAndWait(() -> {early.init(); early.zrefreshbtn.doClick();});
    assertEquals("Initialization not finished.", zmsgline(early));
    zready(early);
    zclick(early.zrefreshbtn);
    zready(early);
    assertEquals(" ", zmsgline(early));
  }

  @Test
  public void selectionShowsNameAndDescriptionAndZoomInEnlarges() throws Exception
  {
    File dir= Files.createTempDirectory("info").toFile();
    // Cut to whole seconds so the times set with setLastModified read back as the date and clock
    // strings Ztime(now) gives, on file systems that keep seconds only.
    long now= System.currentTimeMillis() / 1000 * 1000;
    zspool(dir, "Older", 1, now - 60000);
    zspool(dir, "Newer", 1, now);
    JetSpoolMgr mgr= zopen(dir.getPath());
    assertEquals("Newer", mgr.repnamef.getText());
    assertEquals("Newer report", mgr.repdesf.getText());
    SwingUtilities.invokeAndWait(() -> mgr.splenttb.setRowSelectionInterval(1, 1));
    assertEquals("Older", mgr.repnamef.getText());
    assertEquals("Older report", mgr.repdesf.getText());

    int wid= mgr.zprtpvwpane.getPreferredSize().width;
    zclick(mgr.zzoominbtn);
    assertTrue(mgr.zprtpvwpane.getPreferredSize().width > wid);
  }

  @Test
  public void listsPreviewsDeletesAndRefreshes() throws Exception
  {
    File dir= Files.createTempDirectory("mgr").toFile();
    long now= System.currentTimeMillis() / 1000 * 1000;
    File older= zspool(dir, "Older", 2, now - 60000);
    zspool(dir, "Newer", 3, now);
    JetSpoolMgr mgr= zopen(dir.getPath());
    assertEquals(2, mgr.splenttb.getRowCount());
    assertEquals("Newer", mgr.splenttb.getValueAt(0, 0));
    assertEquals("Older", mgr.splenttb.getValueAt(1, 0));
    si.caltevik.zj.Ztime t= new si.caltevik.zj.Ztime(now);
    assertEquals(t.zdatestr(), mgr.splenttb.getValueAt(0, 1));
    assertEquals(t.zclockstr(), mgr.splenttb.getValueAt(0, 2));
    assertEquals("1 K", mgr.splenttb.getValueAt(0, 3));

    // the first row is selected and shows its page 1
    assertEquals(0, mgr.splenttb.getSelectedRow());
    assertEquals("Newer", mgr.zprtpvwpane.zsplentry.zparamreport.zreportname);
    zclick(mgr.zpvwpagenextbtn);
    zclick(mgr.zpvwpagenextbtn);
    assertEquals(3, mgr.zpvwpagenumf.zgetint());
    zclick(mgr.zpvwpagenextbtn);
    // Newer has three pages, so a third Next from page 3 asks for page 4 and gets the error on the
    // message line.
    assertEquals("Page 4 does not exist.", zmsgline(mgr));
    zclick(mgr.zpvwpageprevbtn);
    assertEquals(2, mgr.zpvwpagenumf.zgetint());
    zclick(mgr.zpvwpagefirstbtn);
    assertEquals(1, mgr.zpvwpagenumf.zgetint());
    zclick(mgr.zpvwpagelastbtn);
    assertEquals(3, mgr.zpvwpagenumf.zgetint());
    // Setting the Goto field directly also fires its value change and is checked the same way.
    SwingUtilities.invokeAndWait(() -> mgr.zpvwpagenumf.setValue(7));
    assertEquals("Page 7 does not exist.", zmsgline(mgr));

    // selecting the other entry while Goto holds 1 shows it from its first page
    SwingUtilities.invokeAndWait(() -> mgr.zpvwpagenumf.setValue(1));
    SwingUtilities.invokeAndWait(() -> mgr.splenttb.setRowSelectionInterval(1, 1));
    assertEquals("Older", mgr.zprtpvwpane.zsplentry.zparamreport.zreportname);

    // delete the newer one: asked first, then the file and the row go and the next row is selected
    SwingUtilities.invokeAndWait(() -> mgr.splenttb.setRowSelectionInterval(0, 0));
    // invokeLater, because the click opens a modal confirmation that holds the event thread; with
    // invokeAndWait the test thread could not reach zanswer, which answers Yes to "Are you sure?".
    SwingUtilities.invokeLater(() -> mgr.zdelbtn.doClick());
    ZprtprintTest.zanswer("Are you sure?", JOptionPane.YES_OPTION);
    // Polled, since the row goes only after the dialog is answered and the click handler resumes
    // on the event thread.
    for (int tries= 0; tries < 100 && mgr.splenttb.getRowCount() != 1; tries++) Thread.sleep(50);
    assertEquals(1, mgr.splenttb.getRowCount());
    assertArrayEquals(new String[] {older.getName()}, dir.list());
    assertEquals(0, mgr.splenttb.getSelectedRow());
    assertEquals("Older", mgr.splenttb.getValueAt(0, 0));
    assertEquals("Older", mgr.repnamef.getText());

    // refresh lists a file added since
    zspool(dir, "Added", 1, now + 60000);
    zclick(mgr.zrefreshbtn);
    for (int tries= 0; tries < 100 && mgr.splenttb.getRowCount() != 2; tries++) Thread.sleep(50);
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals("Added", mgr.splenttb.getValueAt(0, 0));
    assertEquals("Older report", mgr.repdesf.getText());
    assertEquals(" ", zmsgline(mgr));

    // Print on the native dialog prints the selected entry with the page settings
    java.io.File psfile= File.createTempFile("mgr", ".ps");
    java.io.FileOutputStream psout= new java.io.FileOutputStream(psfile);
    si.caltevik.zp.Zprtpvwproc proc= new si.caltevik.zp.Zprtpvwproc(mgr.splentry);
    // Prints into the temp file as PostScript, so no printer is needed.
    proc.zparamreport.zprintservice= javax.print.StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
      javax.print.DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(psout);
    // Presses Print on the native dialog from another thread while prtgo_native runs on this one.
    new Thread(() -> {try {ZprtprintTest.zprintpress();} catch (Exception e) {}}).start();
    assertTrue(mgr.prtgo_native(7, proc, 30, 30, 30, 30, 1, 500, -1));
    // Waits up to 20 seconds for the print thread to finish before the stream is closed and read.
    proc.zthct.zthread.join(20000);
    psout.close();
    assertEquals(500, proc.zpapersizewidget(), 0.01);
    String ps= new String(Files.readAllBytes(psfile.toPath()), "ISO-8859-1");
    // Splitting on "\n%%Page:" with limit -1 gives one part more than there are page comments; the
    // older entry has two pages, so two comments are expected.
    assertEquals(2, ps.split("\n%%Page:", -1).length - 1);
  }
}
