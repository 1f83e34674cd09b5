/*
 * Checks print-command recording. A Zgraspace in recording mode stores each Graphics2D call as one
 * Zprtcmd in its page. Replaying that page onto a scaled target must give the same pixels as
 * drawing directly. zwrite followed by Zprtcmd.zreadpage must bring back every command kind, with
 * identical bytes. zdrawall supplies the drawing, zgra the 2x targets, zassertsame the pixel
 * comparison and zbytes the serialization. The last test also covers short pipe-like reads, a
 * shape past 32767 bytes, an embedded JPEG page and an unknown command id.
 */
package si.caltevik.zp;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import org.junit.Test;

import si.caltevik.zj.Zmsg;
import si.caltevik.zw.Zgraspace;

public class ZprtcmdTest
{
  /** draws one of everything that the recording must keep */
  static void zdrawall(Zgraspace g)
  {
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 200, 200);
    g.setColor(Color.BLUE);
    g.drawLine(5, 5, 150, 20);
    g.setStroke(new BasicStroke(3f));
    g.drawRect(10, 30, 40, 20);
    g.drawOval(60, 30, 30, 20);
    g.fillPolygon(new int[] {100, 130, 115}, new int[] {30, 30, 60}, 3);
    g.drawArc(140, 30, 30, 30, 0, 180);
    g.fill(new Ellipse2D.Double(150, 70, 20, 10));
    g.setColor(new Color(200, 30, 30));
    // The two zfontunset calls below match the bold and size changes made after this line, so the
    // last text is expected in this font. A wrong font would shift its pixels and fail the
    // comparison.
    g.zfontset("Serif", Font.PLAIN, 14);
    g.drawString("Plain", 10, 90);
    g.zfontboldset();
    g.drawString("Bold", 60, 90);
    g.zfontsizeset(20.5f);
    g.drawString("Big", 110, 90);
    g.zfontunset();
    g.zfontunset();
    g.drawString("Plain again", 10, 110);
    // Graphics2D.setTransform replaces the whole transform, including the 2x scale of the target.
    // The replay matches only if this and the reset after it act exactly as in direct drawing.
    g.setTransform(new AffineTransform(1, 0, 0, 1, 20, 120));
    g.rotate(0.2);
    g.fillRoundRect(0, 0, 40, 20, 6, 6);
    g.ztransformreset();
    // The fill after the clip should colour only the 100x20 band at y 150, so the clip must be
    // recorded and replayed before that fill.
    g.clipRect(0, 150, 100, 20);
    g.fillRect(0, 140, 200, 60);
  }

  static BufferedImage zimage(double scale)
  {
    BufferedImage img= new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    Graphics2D g= img.createGraphics();
    g.scale(scale, scale);
    return img;
  }

  /**
   * With scale 2, the 200x200 drawing of zdrawall covers the whole 400x400 image.
   */
  static Graphics2D zgra(BufferedImage img, double scale)
  {
    Graphics2D g= img.createGraphics();
    g.scale(scale, scale);
    return g;
  }

  /**
   * Compares every pixel of a with b at a's size, so b must be at least as large as a.
   */
  static void zassertsame(BufferedImage a, BufferedImage b)
  {
    for (int y= 0; y < a.getHeight(); y++)
      for (int x= 0; x < a.getWidth(); x++)
        assertEquals("pixel " + x + "," + y, a.getRGB(x, y), b.getRGB(x, y));
  }

  @Test
  public void recordsEachCallAndReplaysTheSamePicture() throws Exception
  {
    // the target graphics are scaled, as in a zoomed preview
    BufferedImage direct= new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    zdrawall(new Zgraspace(zgra(direct, 2)));

    // With the arguments false, true, null, each call is appended to zpagemd.zcmds as exactly one
    // command, in call order, as the next asserts show.
    Zgraspace rec= new Zgraspace(zgra(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), 2), false, true, null);
    rec.drawLine(1, 2, 3, 4);
    rec.setColor(Color.RED);
    assertEquals(2, rec.zpagemd.zcmds.size());
    assertTrue(rec.zpagemd.zcmds.get(0) instanceof Zprtcmddrawline);
    assertTrue(rec.zpagemd.zcmds.get(1) instanceof ZprtcmdsetColor);
    // It is called before zdrawall, so the page replayed below is meant to start from zdrawall's
    // own first call.
    rec.zoutmdreset();
    zdrawall(rec);

    BufferedImage replayed= new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    // Replaying onto a fresh target with the same 2x scale must reproduce the directly drawn
    // picture pixel for pixel.
    rec.zpagemd.zreplay(zgra(replayed, 2));
    zassertsame(direct, replayed);

    // and the same after the page went through zwrite / zreadpage
    Zprtmdpg back= new Zprtmdpg(null);
    // zreadpage rebuilds the command list from the bytes zbytes wrote. The replay after it shows
    // whether anything of the drawing was lost on the way.
    back.zcmds= Zprtcmd.zreadpage(new DataInputStream(new ByteArrayInputStream(zbytes(rec.zpagemd.zcmds))));
    BufferedImage reread= new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
    back.zreplay(zgra(reread, 2));
    zassertsame(direct, reread);
  }

  /**
   * Writes each command in list order into one byte array, which zreadpage reads back in the same
   * order.
   */
  static byte[] zbytes(ArrayList cmds) throws Exception
  {
    ByteArrayOutputStream bos= new ByteArrayOutputStream();
    DataOutputStream dos= new DataOutputStream(bos);
    for (int cix= 0; cix < cmds.size(); cix++) ((Zprtcmd) cmds.get(cix)).zwrite(dos);
    return bos.toByteArray();
  }

  @Test
  public void everyCommandReadsBackAsWritten() throws Exception
  {
    BufferedImage img= new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
    // md is the page itself, so each call below appends one command. Index 8, checked at the end,
    // relies on this order: drawLine is 0, drawString 1, and so on up to the Font form of zfontset
    // at 8.
    Zprtmdpg md= new Zprtmdpg(null);
    // g records into its own page; the JPEG command added at the end is built from that page.
    Zgraspace g= new Zgraspace(img.createGraphics(), false, true, null);
    g.setColor(Color.RED);
    g.fillRect(10, 10, 50, 50);
    md.drawLine(1, 2, 3, 4); md.drawString("s", 1f, 2f); md.zfontboldset(); md.setPaint(Color.RED);
    md.translate(1, 2); md.translate(1.5, 2.5); md.zfontnameset("Serif"); md.zfontset("Serif", 1, 12);
    md.zfontset(new Font("Serif", Font.ITALIC, 1).deriveFont(12.5f)); md.zfontsizeset(9.5f);
    md.drawRoundRect(1, 2, 3, 4, 5, 6); md.rotate(0.5); md.scale(2, 3); md.shear(0.1, 0.2);
    md.rotate(0.5, 1, 2); md.setBackground(Color.GREEN); md.clip(new Rectangle(1, 2, 3, 4));
    md.draw(new Rectangle(1, 2, 3, 4)); md.fill(new Rectangle(1, 2, 3, 4)); md.setStroke(new BasicStroke(2f));
    md.setTransform(g, new AffineTransform(1, 0, 0, 1, 5, 6)); md.transform(new AffineTransform(2, 0, 0, 2, 0, 0));
    md.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));
    md.setRenderingHints(new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED));
    md.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
    md.setRenderingHints(new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB));
    // a shape whose serialized form passes 32767 bytes
    Path2D.Float path= new Path2D.Float();
    path.moveTo(0, 0);
    // With 5000 segments, the written shape exceeds what a signed 16-bit length could count.
    for (int pix= 0; pix < 5000; pix++) path.lineTo(pix % 7, pix % 5);
    md.draw(path);
    md.drawRenderedImage(img, new AffineTransform());
    md.drawImage(img, new AffineTransform(), null); md.dispose(); md.setPaintMode();
    md.clearRect(1, 2, 3, 4); md.clipRect(1, 2, 3, 4); md.drawOval(1, 2, 3, 4); md.fillOval(1, 2, 3, 4);
    md.fillRect(1, 2, 3, 4); md.copyArea(1, 2, 3, 4, 5, 6); md.drawArc(1, 2, 3, 4, 5, 6);
    md.fillArc(1, 2, 3, 4, 5, 6); md.fillRoundRect(1, 2, 3, 4, 5, 6);
    md.drawPolygon(new int[] {1, 2}, new int[] {3, 4}, 2); md.drawPolyline(new int[] {1, 2}, new int[] {3, 4}, 2);
    md.fillPolygon(new int[] {1, 2}, new int[] {3, 4}, 2); md.setColor(Color.BLUE); md.setXORMode(Color.CYAN);
    md.setClip(1, 2, 3, 4); md.drawImage(img, 1, 2, 3, 4, 5, 6, 7, 8, null); md.drawImage(img, 1, 2, 3, 4, null);
    md.drawImage(img, 1, 2, null); md.drawImage(img, 1, 2, 3, 4, 5, 6, 7, 8, Color.RED, null);
    md.drawImage(img, 1, 2, 3, 4, Color.RED, null); md.drawImage(img, 1, 2, Color.RED, null);
    md.setClip(new Rectangle(1, 2, 3, 4));
    ArrayList cmds= md.zcmds;
    // Added to the list directly. It takes the page recorded by g together with the page
    // parameters.
    cmds.add(new Zprtcmdjpeg(g, new Zprtparampage(new PageFormat())));

    byte[] written= zbytes(cmds);
    // read as from a pipe, which hands over at most 100 bytes a read
    ArrayList back= Zprtcmd.zreadpage(new DataInputStream(new FilterInputStream(new ByteArrayInputStream(written)) {
      // Each read returns at most 100 bytes, so any longer payload arrives in parts and zreadpage
      // must keep reading until it is complete.
      public int read(byte[] b, int off, int len) throws IOException {return super.read(b, off, Math.min(len, 100));}
    }));
    // The same count and the same class at each position mean no command was skipped, merged or
    // read as another kind.
    assertEquals(cmds.size(), back.size());
    for (int cix= 0; cix < cmds.size(); cix++)
      assertEquals("command " + cix, cmds.get(cix).getClass(), back.get(cix).getClass());
    // the same payload: written again it gives the same bytes
    assertArrayEquals(written, zbytes(back));
    // the JPEG holds the page that g recorded, on white
    BufferedImage page= new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    ((Zprtcmd) back.get(back.size() - 1)).zreplay(new Zgraspace(page.createGraphics()));
    Color in= new Color(page.getRGB(30, 30)), out= new Color(page.getRGB(100, 100));
    // JPEG is lossy, so colours are checked against thresholds rather than exact values. Pixel
    // 30,30 lies inside the red 50x50 square at 10,10, and pixel 100,100 lies outside it on white.
    assertTrue(in.toString(), in.getRed() > 200 && in.getGreen() < 60);
    assertTrue(out.toString(), out.getRed() > 240 && out.getGreen() > 240);
    // Index 8 is zfontset with a Font derived to size 12.5. The fraction must survive the round
    // trip rather than be rounded to a whole size.
    assertEquals(12.5f, ((Zprtcmdzfontsetfont) back.get(8)).zarg0.getSize2D(), 0f);

    try
    {
      // This one-byte stream holds a byte that is expected to match no command id. zreadpage must
      // throw Zmsg with this message instead of reading on.
      Zprtcmd.zreadpage(new DataInputStream(new ByteArrayInputStream(new byte[] {(byte) (70 - 128)})));
      fail("unknown id read");
    }
    catch (Zmsg m) {assertEquals("Wrong print command.", m.zmsgs);}
  }
}
