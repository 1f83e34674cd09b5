/*
 * Checks that column reports end up as entries in the default spool folder with their strings at
 * the expected baselines, that a report's second page replays in a visible colour, and that
 * JetPageUtil centres and right-aligns text. Each report test snapshots the folder's file names
 * before printing, and zentryadded takes the one new file, so another writer in that folder during
 * a test makes it fail.
 */
package si.caltevik.misc;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import si.caltevik.zj.Zformdec;
import si.caltevik.zp.Zprtmdpg;
import si.caltevik.zp.Zprtsplent;
import si.caltevik.zp.Zprtsplsys;

public class JetReportTest
{
  static HashSet zfilesnow()
  {
    // list() gives null while the folder does not exist yet; that counts as empty, so a run that
    // creates the folder still finds its new file.
    String[] names= new File(Zprtsplsys.ZSPL_DFAULT_FOLDER).list();
    return new HashSet(Arrays.asList(names == null ? new String[0] : names));
  }

  /** the spool entry that the report added to the default folder */
  static Zprtsplent zentryadded(HashSet before) throws Exception
  {
    HashSet after= zfilesnow();
    after.removeAll(before);
    assertEquals(1, after.size());
    return new Zprtsplent(new File(Zprtsplsys.ZSPL_DFAULT_FOLDER, (String) after.iterator().next()), true);
  }

  @Test
  public void columnReportGoesToTheSpoolFolder() throws Exception
  {
    HashSet before= zfilesnow();
    JetColumnReport rep= new JetColumnReport("Stock", "Stock list");
    JetReportColumn name= rep.JetAddColumn("Item", 10);
    JetReportColumn qty= rep.JetAddColumn("Qty", new Zformdec("###0.00", ""));
    Graphics2D g= rep.jetPrintBegin();
    assertSame(g, rep.jetGetGraphics2D());
    assertSame(g, rep.jetOpenReport());
    rep.jetDrawColumnHead(20);
    rep.jetDrawColumnHeadUnderline(24);
    name.zdrawstring(g, 40, "Bolts");
    qty.zdrawdouble(g, 40, 12.5);
    rep.jetPrintEnd();

    Zprtsplent ent= zentryadded(before);
    assertEquals("Stock", ent.zparamreport.zreportname);
    assertEquals(1, ent.zpgnumtot());
    String text= ZreportTexts.ztexts(ent.zpageget(0));
    assertTrue(text, text.contains("Item") && text.contains("Qty") && text.contains("Bolts") && text.contains("12.50"));
  }

  @Test
  public void colReportPrintsRowsAtItsCursor() throws Exception
  {
    HashSet before= zfilesnow();
    JetColReport rep= new JetColReport("Orders", "");
    rep.JetAddColumn("Customer", 12);
    rep.JetAddColumn("Amount", new Zformdec("#####0.00", ""));
    Graphics2D g= rep.jetPrintBegin();
    // One line's height in the report font; the expected rows below are spaced by it.
    int line= g.getFontMetrics().getHeight();
    rep.jetAdvanceY(20);
    rep.jetDrawColumnHead();
    rep.jetAdvanceY(4);
    rep.jetDrawColumnHeadUnderline();
    rep.jetAdvanceY(line);
    rep.jetPrintColumn("Customer", "Acme");
    rep.jetPrintColumn("Amount", new BigDecimal("7.5"));
    rep.jetNewRow();
    rep.jetPrintColumn("Customer", "Bolt Ltd");
    rep.jetNewRow();
    rep.jetPrintString("left", "middle", "right");
    rep.jetPrintEnd();

    Zprtmdpg page= zentryadded(before).zpageget(0);
    int y0= 24 + line;
    assertEquals(Arrays.asList("Customer@20", "Amount@20", "Acme@" + y0, "7.50@" + y0, "Bolt Ltd@" + (y0 + line),
      "left@" + (y0 + 2 * line), "middle@" + (y0 + 2 * line), "right@" + (y0 + 2 * line)), ZreportTexts.zplaced(page));
  }

  @Test
  public void secondPageOfAReportDrawsInBlack() throws Exception
  {
    HashSet before= zfilesnow();
    JetColReport rep= new JetColReport("Two pages", "");
    rep.JetAddColumn("Customer", 12);
    Graphics2D g= rep.jetPrintBegin();
    rep.jetAdvanceY(20);
    rep.jetDrawColumnHead();
    ((si.caltevik.zw.Zgraspace) g).zpageclose();
    // Page one was closed by hand above, so this row lands on a second page.
    rep.jetPrintColumn("Customer", "Acme");
    rep.jetNewRow();
    rep.jetPrintEnd();

    Zprtsplent ent= zentryadded(before);
    assertEquals(2, ent.zpgnumtot());
    // replayed as the preview shows a page: on white, starting in black
    BufferedImage img= new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
    Graphics2D ig= img.createGraphics();
    ig.setColor(Color.white);
    ig.fillRect(0, 0, 300, 100);
    ig.setColor(Color.black);
    ent.zpageget(1).zreplay(ig);
    int dark= 0;
    // Counts pixels whose low byte, the blue channel, is below 128; any such pixel means the page
    // drew in a dark colour on the white background.
    for (int y= 0; y < 100; y++) for (int x= 0; x < 300; x++) if ((img.getRGB(x, y) & 0xff) < 128) dark++;
    assertTrue(dark > 0);
  }

  @Test
  public void pageUtilCentresAndRightAligns()
  {
    Graphics2D g= new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics();
    PageFormat pf= new PageFormat();
    double wid= g.getFont().getStringBounds("Title", g.getFontRenderContext()).getWidth();
    // wid is the width of "Title" in the graphics' default font: the centred x is half the spare
    // imageable width, the end-aligned x all of it, each within 0.01.
    assertEquals((pf.getImageableWidth() - wid) / 2, JetPageUtil.zposcencal(g, pf, "Title"), 0.01);
    assertEquals(pf.getImageableWidth() - wid, JetPageUtil.zposendcal(g, pf, "Title"), 0.01);
  }
}
