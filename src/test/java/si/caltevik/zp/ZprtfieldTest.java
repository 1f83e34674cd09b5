/*
 * Checks how a Zprtline lays out its Zprtfield columns in character widths and what the label,
 * underline, number and string calls record. Columns given -1 follow the previous column after a
 * one-character gap, while a column given 300 starts there. The Sum column's formatter gives it 6
 * characters, the length of ##0.00.
 */
package si.caltevik.zp;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.image.BufferedImage;

import org.junit.Test;

import si.caltevik.zj.Zformdec;
import si.caltevik.zw.Zgraspace;

public class ZprtfieldTest
{
  @Test
  public void columnsArePlacedSizedAndDrawn()
  {
    java.awt.Graphics2D img= new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
    // Fractional metrics let glyph advances keep their fraction, so the test can check that
    // zcharwidth truncates the product. For example, an A 7.33 wide gives (int) 73.3 = 73 for 10
    // characters.
    img.setRenderingHint(java.awt.RenderingHints.KEY_FRACTIONALMETRICS, java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    Zgraspace g= new Zgraspace(img, false, true, null);
    g.setFont(new Font("Serif", Font.PLAIN, 11));
    double awid= g.zstrboundsget("A").getWidth();
    assertNotEquals("the width must have a fraction", Math.floor(awid), awid, 0.01);
    assertEquals((int) (awid * 10), g.zcharwidth(10));

    Zprtfield name= new Zprtfield(null, -1, 0, "Name", 10);
    Zprtfield sum= new Zprtfield(null, -1, 0, "Sum", new Zformdec("##0.00", ""));
    Zprtfield fixed= new Zprtfield(null, 300, 0, "Note", 4);
    Zprtfield last= new Zprtfield(null, -1, 0, "End", 2);
    Zprtline line= new Zprtline(new Zprtfield[] {name, sum, fixed, last});
    for (Zprtfield f : new Zprtfield[] {name, sum, fixed, last}) f.zdrawinit(g);
    line.zxposcal(g, true);
    int gap= g.zcharwidth(1);
    assertEquals(0, name.zx);
    // Name is 10 characters wide, so Sum starts after zcharwidth(10) plus a one-character gap.
    // Last follows the fixed column at 300 the same way, after its 4 characters.
    assertEquals(g.zcharwidth(10) + gap, sum.zx);
    assertEquals(6, sum.zwidcharget());
    assertEquals(300, fixed.zx);
    assertEquals(300 + g.zcharwidth(4) + gap, last.zx);

    g.zoutmdreset();
    line.zdrawlabel(g, 10);
    line.zdrawunderlinelabel(g, 12);
    sum.zdrawdouble(g, 30, 3.5);
    name.zdrawstring(g, 30, "Bolts");
    java.util.ArrayList cmds= g.zpagemd.zcmds;
    // Indexes count the commands recorded since zoutmdreset: 1 holds the Sum label, 5 its
    // underline, 8 the number and 9 the plain string.
    Zprtcmddrawstring lab= (Zprtcmddrawstring) cmds.get(1);
    assertEquals("Sum", lab.text);
    assertEquals(sum.zx, lab.x, 0);
    Zprtcmddrawline under= (Zprtcmddrawline) cmds.get(5);
    assertEquals(sum.zx, under.zarg0);
    assertEquals(12, under.zarg1);
    // The underline runs from the column start to the label's width rounded up.
    assertEquals(sum.zx + (int) Math.ceil(g.zstrboundsget("Sum").getWidth()), under.zarg2);
    Zprtcmddrawstring num= (Zprtcmddrawstring) cmds.get(8);
    assertEquals("3.50", num.text);
    // right-aligned: it ends at the column's right edge
    assertEquals(sum.zx + g.zcharwidth(6), num.x + g.zstrboundsget("3.50").getWidth(), 0.01);
    Zprtcmddrawstring str= (Zprtcmddrawstring) cmds.get(9);
    assertEquals(0, str.x, 0);
    assertEquals(30, str.y, 0);
  }
}
