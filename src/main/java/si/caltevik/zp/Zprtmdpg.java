/*
 * Records Graphics2D-style calls as a list of Zprtcmd objects and draws them again in the same
 * order onto any Graphics2D with zreplay. Each drawing or state method wraps its arguments in one
 * command and appends it through zadd. The methods taking a Shape, Paint, Composite, Stroke or
 * GlyphVector swallow NotSerializableException, so those calls can be missing from the list. Order
 * matters because font, colour, stroke, clip and transform commands affect every command replayed
 * after them.
 */
package si.caltevik.zp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.NotSerializableException;
import java.io.Serializable;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Map;

import si.caltevik.zw.Zgraspace;

/**
 * The page model that Zgraspace records into: one Zprtcmd for each Graphics2D call, in order.
 * A call whose argument can not be serialized (a Paint, Composite or Shape of a class that is
 * not Serializable) is not recorded. zpgdaty() is 0 while the page is open and 1 once zclose
 * has closed it.
 */
public class Zprtmdpg
{
  /**
   * Holds the page parameters given at construction; recording and replay here do not read them.
   */
  public Zprtparampage zparampage;
  /**
   * Holds the recorded commands in call order; each element is a Zprtcmd, and zreplay casts them
   * back to that type.
   */
  public ArrayList zcmds= new ArrayList();
  int zpgdaty= 0;

  public Zprtmdpg(Zprtparampage pageparam)
  {
    zparampage= pageparam;
  }

  /**
   * A BasicStroke that can be serialized, so that a stroke can be recorded: it keeps its
   * parameters and is rebuilt from them when read.
   */
  static class Zserstroke extends BasicStroke implements Serializable
  {
    /**
     * BasicStroke is not Serializable, so its own fields are not written; these copies are what
     * serialization keeps.
     */
    float zwid, zmiter, zdashphase;
    int zcap, zjoin;
    float[] zdash;

    Zserstroke(float wid, int cap, int join, float miter, float[] dash, float dashphase)
    {
      super(wid, cap, join, miter, dash, dashphase);
      zwid= wid; zcap= cap; zjoin= join; zmiter= miter; zdash= dash; zdashphase= dashphase;
    }

    /**
     * When read back, the BasicStroke part comes from its no-argument constructor, a solid stroke
     * of width 1. Returning a new stroke built from the saved fields restores the real width,
     * caps, join, miter and dash.
     */
    Object readResolve()
    {
      return new Zserstroke(zwid, zcap, zjoin, zmiter, zdash, zdashphase);
    }
  }

  /**
   * Does not look at zpgdaty, so commands are still recorded after zclose.
   */
  void zadd(Zprtcmd cmd)
  {
    zcmds.add(cmd);
  }

  public int zpgdaty()
  {
    return zpgdaty;
  }

  /**
   * Closes the page: nothing more is expected on it.
   */
  public void zclose(Zgraspace g)
  {
    // Only marks the page closed; g is not used, and zcmds is kept for replay.
    zpgdaty= 1;
  }

  /**
   * Draws the recorded commands on g. Commands that reset the transform need a Zgraspace, so any
   * other graphics is wrapped in one.
   */
  public void zreplay(Graphics2D g)
  {
    Graphics2D rg= (g instanceof Zgraspace ? g : new Zgraspace(g));
    // The list is left as it is, so each call draws the whole page again onto the target.
    for (int cix= 0; cix < zcmds.size(); cix++) ((Zprtcmd) zcmds.get(cix)).zreplay(rg);
  }

  public void draw(Shape shape)
  {
    // The command constructors check serializability when recording. A dropped call leaves no
    // command, and later commands still replay, now without its effect.
    try {zadd(new Zprtcmddraw(shape));} catch (NotSerializableException nse) {}
  }

  public void fill(Shape shape)
  {
    try {zadd(new Zprtcmdfill(shape));} catch (NotSerializableException nse) {}
  }

  public void clip(Shape shape)
  {
    try {zadd(new Zprtcmdclip(shape));} catch (NotSerializableException nse) {}
  }

  public void setClip(Shape clip)
  {
    try {zadd(new ZprtcmdsetClipShape(clip));} catch (NotSerializableException nse) {}
  }

  public void setPaint(Paint paint)
  {
    try {zadd(new Zprtcmdsetpaint(paint));} catch (NotSerializableException nse) {}
  }

  public void setComposite(Composite comp)
  {
    try {zadd(new ZprtcmdsetComposite(comp));} catch (NotSerializableException nse) {}
  }

  public void setStroke(Stroke stroke)
  {
    // A plain BasicStroke would be dropped as not serializable, so it is rebuilt as a Zserstroke.
    // For example, new BasicStroke(2f) becomes width 2, CAP_SQUARE, JOIN_MITER, miter 10, with no
    // dash. Other Stroke classes that are not Serializable are still dropped by the catch.
    if (stroke instanceof BasicStroke && !(stroke instanceof Serializable))
    {
      BasicStroke bs= (BasicStroke) stroke;
      stroke= new Zserstroke(bs.getLineWidth(), bs.getEndCap(), bs.getLineJoin(), bs.getMiterLimit(),
                             bs.getDashArray(), bs.getDashPhase());
    }
    try {zadd(new ZprtcmdsetStroke(stroke));} catch (NotSerializableException nse) {}
  }

  public void drawGlyphVector(GlyphVector glyphs, float x, float y)
  {
    try {zadd(new ZprtcmddrawGlyphVector(glyphs, x, y));} catch (NotSerializableException nse) {}
  }

  public void drawImage(Image img, AffineTransform xform, ImageObserver observer)
  {
    // NotSerializableException is checked and not caught here, so these image constructors cannot
    // throw it, and every image call is recorded.
    zadd(new ZprtcmddrawImageA(img, xform, observer));
  }

  public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y)
  {
    zadd(new ZprtcmddrawImage(img, op, x, y));
  }

  public void drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
  {
    zadd(new ZprtcmddrawImage9(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer));
  }

  public void drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
  {
    zadd(new ZprtcmddrawImage5(img, x, y, width, height, observer));
  }

  public void drawImage(Image img, int x, int y, ImageObserver observer)
  {
    zadd(new ZprtcmddrawImage3(img, x, y, observer));
  }

  public void drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
  {
    zadd(new ZprtcmddrawImage10(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer));
  }

  public void drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
  {
    zadd(new ZprtcmddrawImage6(img, x, y, width, height, bgcolor, observer));
  }

  public void drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
  {
    zadd(new ZprtcmddrawImage4(img, x, y, bgcolor, observer));
  }

  public void drawRenderableImage(RenderableImage img, AffineTransform xform)
  {
    zadd(new ZprtcmddrawRenderableImage(img, xform));
  }

  public void drawRenderedImage(RenderedImage img, AffineTransform xform)
  {
    zadd(new ZprtcmddrawRenderedImage(img, xform));
  }

  public void drawLine(int x1, int y1, int x2, int y2)
  {
    zadd(new Zprtcmddrawline(x1, y1, x2, y2));
  }

  public void drawOval(int x, int y, int width, int height)
  {
    zadd(new ZprtcmddrawOval(x, y, width, height));
  }

  public void drawString(String str, float x, float y)
  {
    zadd(new Zprtcmddrawstring(str, x, y));
  }

  public void drawString(String str, int x, int y)
  {
    zadd(new Zprtcmddrawstring(str, x, y));
  }

  public void drawString(AttributedCharacterIterator iterator, float x, float y)
  {
    zadd(new ZprtcmddrawStringA(iterator, x, y));
  }

  public void drawString(AttributedCharacterIterator iterator, int x, int y)
  {
    zadd(new ZprtcmddrawStringA(iterator, x, y));
  }

  /**
   * The font methods are the Zgraspace font calls rather than Graphics2D ones; they are recorded
   * like any other state change.
   */
  public void zfontset(Font font)
  {
    zadd(new Zprtcmdzfontsetfont(font));
  }

  public void zfontset(String newname, int style, int size)
  {
    zadd(new Zprtcmdzfontset(newname, style, size));
  }

  public void zfontboldset()
  {
    zadd(new Zprtcmdzfontboldset());
  }

  public void zfontnameset(String newname)
  {
    zadd(new Zprtcmdzfontnameset(newname));
  }

  public void zfontsizeset(float newsize)
  {
    zadd(new Zprtcmdzfontsizeset(newsize));
  }

  /**
   * The double overload and the int overload are recorded as different command classes,
   * Zprtcmdtranslaterelative and Zprtcmdtranslateabsolute, so the record keeps which overload the
   * caller picked.
   */
  public void translate(double tx, double ty)
  {
    zadd(new Zprtcmdtranslaterelative(tx, ty));
  }

  public void translate(int x, int y)
  {
    zadd(new Zprtcmdtranslateabsolute(x, y));
  }

  public void rotate(double theta)
  {
    zadd(new Zprtcmdrotate(theta));
  }

  public void rotate(double theta, double x, double y)
  {
    zadd(new Zprtcmdrotate3(theta, x, y));
  }

  public void scale(double sx, double sy)
  {
    zadd(new Zprtcmdscale(sx, sy));
  }

  public void shear(double shx, double shy)
  {
    zadd(new Zprtcmdshear(shx, shy));
  }

  /**
   * Unlike Graphics2D.setTransform, this also takes the recording Zgraspace, which is stored in
   * the command together with the transform.
   */
  public void setTransform(Zgraspace g, AffineTransform transform)
  {
    zadd(new ZprtcmdsetTransform(g, transform));
  }

  public void transform(AffineTransform transform)
  {
    zadd(new Zprtcmdtransform(transform));
  }

  public void setBackground(Color color)
  {
    zadd(new ZprtcmdsetBackground(color));
  }

  public void setColor(Color color)
  {
    zadd(new ZprtcmdsetColor(color));
  }

  public void setXORMode(Color color)
  {
    zadd(new ZprtcmdsetXORMode(color));
  }

  public void setPaintMode()
  {
    zadd(new ZprtcmdsetPaintMode());
  }

  public void addRenderingHints(Map hints)
  {
    zadd(new ZprtcmdaddRenderingHints(hints));
  }

  public void setRenderingHints(Map hints)
  {
    zadd(new ZprtcmdsetRenderingHints(hints));
  }

  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue)
  {
    zadd(new ZprtcmdsetRenderingHint(hintKey, hintValue));
  }

  /**
   * Only appends a command; the model and its list stay usable for further recording and replay.
   */
  public void dispose()
  {
    zadd(new Zprtcmddispose());
  }

  public void clearRect(int x, int y, int width, int height)
  {
    zadd(new ZprtcmdclearRect(x, y, width, height));
  }

  public void clipRect(int x, int y, int width, int height)
  {
    zadd(new ZprtcmdclipRect(x, y, width, height));
  }

  public void setClip(int x, int y, int width, int height)
  {
    zadd(new ZprtcmdsetClip(x, y, width, height));
  }

  public void fillOval(int x, int y, int width, int height)
  {
    zadd(new ZprtcmdfillOval(x, y, width, height));
  }

  public void fillRect(int x, int y, int width, int height)
  {
    zadd(new ZprtcmdfillRect(x, y, width, height));
  }

  /**
   * When replayed, this copies whatever the earlier commands have already drawn on the target, so
   * its result depends on its place in the list.
   */
  public void copyArea(int x, int y, int width, int height, int dx, int dy)
  {
    zadd(new ZprtcmdcopyArea(x, y, width, height, dx, dy));
  }

  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    zadd(new ZprtcmddrawArc(x, y, width, height, startAngle, arcAngle));
  }

  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    zadd(new ZprtcmdfillArc(x, y, width, height, startAngle, arcAngle));
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    zadd(new Zprtcmddrawroundrect(x, y, width, height, arcWidth, arcHeight));
  }

  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    zadd(new ZprtcmdfillRoundRect(x, y, width, height, arcWidth, arcHeight));
  }

  /**
   * The polygon and polyline commands take the arrays and nPoints as given; by the Graphics
   * contract only the first nPoints points are used.
   */
  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    zadd(new ZprtcmddrawPolygon(xPoints, yPoints, nPoints));
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
  {
    zadd(new ZprtcmddrawPolyline(xPoints, yPoints, nPoints));
  }

  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    zadd(new ZprtcmdfillPolygon(xPoints, yPoints, nPoints));
  }
}
