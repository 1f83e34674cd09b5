/*
 * Sends Graphics2D calls to two targets: a wrapped Graphics2D and an optional Zprtmdpg page model,
 * each switched on by the zout2gra and zout2md flags set in the constructor. Nearly every drawing
 * and state call tests each flag in turn and forwards the same arguments. Queries such as
 * getColor, getTransform and getFont are answered from the wrapped graphics alone. The z font
 * setters push the replaced font on zfontstack, refresh the cached metrics and mirror the change
 * to the model, and zfontunset pops fonts back in last-in-first-out order.
 */
package si.caltevik.zw;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;
import java.util.Stack;

import si.caltevik.zj.Zmsg;
import si.caltevik.zp.Zprtmdpg;
import si.caltevik.zp.Zprtparampage;
import si.caltevik.zp.Zprtutil;

/**
 * Graphics2D wrapper that forwards drawing to the wrapped graphics and/or
 * to a page model, depending on the output flags.
 */
public class Zgraspace extends Graphics2D {

  /**
   * Wrapped target; every query method reads from it, so it must stay non-null even when zout2gra
   * is false.
   */
  private Graphics2D zg;

  /**
   * Metrics of the wrapped graphics' current font, cached by zfontchangedreset; zlinehgh reads
   * this cache, not the live font.
   */
  FontMetrics zfm;

  /**
   * Device configuration captured at the last zfontchangedreset; getBounds reports its bounds.
   */
  GraphicsConfiguration zgcfg;

  /**
   * Transform of the wrapped graphics at construction time, used by ztransformreset to return to
   * the starting state.
   */
  public AffineTransform zorigTransform;

  /**
   * Output switches: zout2gra routes calls to zg, zout2md routes them to zpagemd; both may be on
   * at once.
   */
  boolean zout2gra, zout2md;

  /**
   * Page model fed when zout2md is true; the first constructor leaves it null, so every use is
   * guarded by zout2md.
   */
  public Zprtmdpg zpagemd;

  // previously set fonts, restored by zfontunset()
  Stack zfontstack;

  /**
   * Screen-only setup: output goes to the wrapped graphics alone and no page model exists.
   * zfontchangedreset runs here so zfm and zgcfg are filled before any measuring call.
   */
  public Zgraspace(Graphics2D g2d) {
    this.zfontstack = new Stack();
    this.zg = g2d;
    this.zorigTransform = this.zg.getTransform();
    this.zfontchangedreset();
    this.zout2gra = true;
    this.zout2md = false;
    this.zpagemd = null;
  }

  /**
   * pageparam is read only when out2md is true; otherwise zpagemd stays null and the argument is
   * ignored.
   */
  public Zgraspace(Graphics2D g2d, boolean out2graphics,
                   boolean out2md, Zprtparampage pageparam) {
    this.zfontstack = new Stack();
    this.zg = g2d;
    this.zorigTransform = this.zg.getTransform();
    this.zfontchangedreset();
    this.zout2gra = out2graphics;
    this.zout2md = out2md;
    this.zpagemd = (this.zout2md ? new Zprtmdpg(pageparam) : null);
  }

  /**
   * Returns a plain copy of the wrapped graphics, not a Zgraspace, so drawing on the copy never
   * reaches the page model.
   */
  public Graphics create() {
    return this.zg.create();
  }

  public void draw(Shape shape) {
    if (this.zout2gra)
      this.zg.draw(shape);
    if (this.zout2md)
      this.zpagemd.draw(shape);
  }

  /**
   * The returned flag comes only from the wrapped graphics; the model's result is discarded, so
   * with zout2gra false this returns false even though the model drew.
   */
  public boolean drawImage(Image img,
                           AffineTransform xform,
                           ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, xform, observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, xform, observer);
    return drawn;
  }

  public void drawImage(BufferedImage img,
                        BufferedImageOp op, int x,
                        int y) {
    if (this.zout2gra)
      this.zg.drawImage(img, op, x, y);
    if (this.zout2md)
      this.zpagemd.drawImage(img, op, x, y);
  }

  /**
   * Unlike most drawing calls, the model is fed before the wrapped graphics here, as in both
   * primitive drawString overloads and drawRoundRect.
   */
  public void drawLine(int x1, int y1, int x2, int y2) {
    if (this.zout2md) {
      this.zpagemd.drawLine(x1, y1, x2, y2);
    }
    if (this.zout2gra) {
      this.zg.drawLine(x1, y1, x2, y2);
    }
  }

  public void drawOval(int x, int y, int width, int height) {
    if (this.zout2gra)
      this.zg.drawOval(x, y, width, height);
    if (this.zout2md)
      this.zpagemd.drawOval(x, y, width, height);
  }

  public void drawRenderableImage(RenderableImage img,
                                  AffineTransform xform) {
    if (this.zout2gra)
      this.zg.drawRenderableImage(img, xform);
    if (this.zout2md)
      this.zpagemd.drawRenderableImage(img, xform);
  }

  public void drawRenderedImage(RenderedImage img,
                                AffineTransform xform) {
    if (this.zout2gra)
      this.zg.drawRenderedImage(img, xform);
    if (this.zout2md)
      this.zpagemd.drawRenderedImage(img, xform);
  }

  public void drawString(String str, float x,
                         float y) {
    if (this.zout2md)
      this.zpagemd.drawString(str, x, y);
    if (this.zout2gra)
      this.zg.drawString(str, x, y);
  }

  public void drawString(String str, int x, int y) {
    if (this.zout2md)
      this.zpagemd.drawString(str, x, y);
    if (this.zout2gra)
      this.zg.drawString(str, x, y);
  }

  public void fill(Shape shape) {
    if (this.zout2gra)
      this.zg.fill(shape);
    if (this.zout2md)
      this.zpagemd.fill(shape);
  }

  /**
   * Like the other getters, this reads the wrapped graphics only, so with zout2gra false it
   * returns the value last set there, not the one passed to the matching setter.
   */
  public Color getBackground() {
    return this.zg.getBackground();
  }

  public Shape getClip() {
    return this.zg.getClip();
  }

  public Rectangle getClipBounds() {
    return this.zg.getClipBounds();
  }

  /**
   * Uses the configuration cached at the last font refresh rather than asking zg again.
   */
  public Rectangle getBounds() {
    return this.zgcfg.getBounds();
  }

  public Composite getComposite() {
    return this.zg.getComposite();
  }

  public GraphicsConfiguration getDeviceConfiguration() {
    return this.zg.getDeviceConfiguration();
  }

  public Font getFont() {
    return this.zg.getFont();
  }

  public FontMetrics getFontMetrics(Font font) {
    return this.zg.getFontMetrics(font);
  }

  public FontRenderContext getFontRenderContext() {
    return this.zg.getFontRenderContext();
  }

  public Paint getPaint() {
    return this.zg.getPaint();

  }

  public Object getRenderingHint(RenderingHints.Key hintKey) {
    return this.zg.getRenderingHint(hintKey);
  }

  public RenderingHints getRenderingHints() {
    return this.zg.getRenderingHints();
  }

  public Stroke getStroke() {
    return this.zg.getStroke();
  }

  public AffineTransform getTransform() {
    return this.zg.getTransform();
  }

  public boolean hit(Rectangle rect, Shape shape,
                     boolean onStroke) {
    return this.zg.hit(rect, shape, onStroke);
  }

  /**
   * The font is always applied to the wrapped graphics, whatever zout2gra says, because zfm and
   * getFont() are read from it. Like any Graphics, it saves nothing for zfontunset().
   */
  public void setFont(Font f) {
    this.zg.setFont(f);
    this.zfontchangedreset();
    if (this.zout2md)
      this.zpagemd.zfontset(f);
  }

  /**
   * The paint always reaches the wrapped graphics, whatever zout2gra says, so getPaint reports it
   * in either mode.
   */
  public void setPaint(Paint paint) {
    this.zg.setPaint(paint);
    if (this.zout2md) {
      this.zpagemd.setPaint(paint);
    }
  }

  /**
   * This overload always moves the wrapped graphics, while translate(int, int) does so only when
   * zout2gra is set.
   */
  public void translate(double tx, double ty) {
    this.zg.translate(tx, ty);
    if (this.zout2md) {
      this.zpagemd.translate(tx, ty);
    }
  }

  /**
   * Width of one "w" from Zprtutil bounds, truncated to int: a width of 8.7 gives 8.
   */
  public int zcharwidget() {
    Rectangle2D bounds = this.zstrboundsget("w");
    return (int)bounds.getWidth();
  }

  /**
   * Width of numchar "A"s: 10 chars of 7.8 give 78.
   */
  public int zcharwidth(int numchar) {
    Rectangle2D bounds = this.zstrboundsget("A");
    return (int)(bounds.getWidth() * numchar);
  }

  /**
   * Height from the cached metrics (ascent plus descent plus leading), valid for the font in place
   * at the last zfontchangedreset.
   */
  public int zlinehgh() {
    return this.zfm.getHeight();
  }

  /**
   * Must run after every font change on zg, or zlinehgh and getBounds keep reporting the previous
   * font.
   */
  void zfontchangedreset() {
    this.zfm = this.zg.getFontMetrics();
    this.zgcfg = this.zg.getDeviceConfiguration();
  }

  /**
   * Pushes the current font, so it needs a matching zfontunset; the model gets its own bold call
   * rather than the derived font.
   */
  public void zfontboldset() {
    Font font = this.zg.getFont();
    // deriveFont(int) sets the style, so an italic font loses its italic here.
    font = font.deriveFont(Font.BOLD);
    zfontsetfinal(font);
    if (this.zout2md)
      this.zpagemd.zfontboldset();
  }

  /**
   * Keeps style and the integer getSize of the current font, so a fractional size set through
   * zfontsizeset is not carried over.
   */
  public void zfontnameset(String newname) {
    Font font = this.zg.getFont();
    font = new Font(newname, font.getStyle(),
                    font.getSize());
    zfontsetfinal(font);
    if (this.zout2md) {
      this.zpagemd.zfontnameset(newname);
    }
  }

  /**
   * Builds the font from scratch, dropping the current style and size.
   */
  public void zfontset(String newname, int style, int size) {
    Font font = new Font(newname, style, size);
    zfontsetfinal(font);
    if (this.zout2md)
      this.zpagemd.zfontset(newname, style, size);
  }

  /**
   * Keeps only the current style; the same style value is passed to the model so both targets
   * agree.
   */
  public void zfontset(String newname, int size) {
    Font font = this.zg.getFont();
    font = new Font(newname, font.getStyle(), size);
    zfontsetfinal(font);
    if (this.zout2md)
      this.zpagemd.zfontset(newname, font.getStyle(), size);
  }

  /**
   * Every z font set call goes through here and pushes the font being replaced, so each one must
   * be matched by one zfontunset() call. Metrics are refreshed afterwards so that zlinehgh() and
   * getBounds() follow the new font.
   */
  private void zfontsetfinal(Font font) {
    this.zfontstack.push(this.zg.getFont());
    this.zg.setFont(font);
    this.zfontchangedreset();
  }

  /**
   * deriveFont(float) keeps family and style and changes only the point size, which may be
   * fractional.
   */
  public void zfontsizeset(float newsize) {
    Font font = this.zg.getFont();
    font = font.deriveFont(newsize);
    zfontsetfinal(font);
    if (this.zout2md)
      this.zpagemd.zfontsizeset(newsize);
  }

  /**
   * Pops the font saved by the most recent z font setter; with no matching setter call the Stack
   * is empty and pop throws EmptyStackException. The restored font is sent to the model through
   * zfontset, and metrics are refreshed last so they describe the restored font.
   */
  public void zfontunset() {
    Font font = (Font)this.zfontstack.pop();
    this.zg.setFont(font);
    if (this.zout2md) {
      this.zpagemd.zfontset(font);
    }
    this.zfontchangedreset();
  }

  /**
   * Replaces the model with a fresh one built from a null page parameter; zout2md is left as it
   * was, so the new model is used only if that flag is already on.
   */
  public void zoutmdreset() {
    this.zpagemd = new Zprtmdpg(null);
  }

  /**
   * Does nothing unless zout2md is set; the model receives this wrapper, so it can read the
   * wrapped graphics' state while closing.
   */
  public void zpageclose() throws Zmsg {
    if (this.zout2md)
      this.zpagemd.zclose(this);
  }

  /**
   * Bounds depend on the wrapped graphics' current font, so call this after any font change that
   * should apply.
   */
  public Rectangle2D zstrboundsget(String srcstr) {
    return Zprtutil.zstrboundsget(this, srcstr);
  }

  /**
   * Goes through setTransform, so the reset obeys both output flags and the model also returns to
   * the starting transform.
   */
  public void ztransformreset() {
    setTransform(this.zorigTransform);
  }

  public void rotate(double theta) {
    if (this.zout2gra)
      this.zg.rotate(theta);
    if (this.zout2md)
      this.zpagemd.rotate(theta);
  }

  public void scale(double sx, double sy) {
    if (this.zout2gra)
      this.zg.scale(sx, sy);
    if (this.zout2md)
      this.zpagemd.scale(sx, sy);
  }

  public void shear(double shx, double shy) {
    if (this.zout2gra)
      this.zg.shear(shx, shy);
    if (this.zout2md)
      this.zpagemd.shear(shx, shy);
  }

  public void rotate(double theta, double x, double y) {
    if (this.zout2gra)
      this.zg.rotate(theta, x, y);
    if (this.zout2md)
      this.zpagemd.rotate(theta, x, y);
  }

  /**
   * Checks zout2gra, unlike translate(double, double), which always moves the wrapped graphics.
   */
  public void translate(int x, int y) {
    if (this.zout2gra)
      this.zg.translate(x, y);
    if (this.zout2md)
      this.zpagemd.translate(x, y);
  }

  public void setBackground(Color color) {
    if (this.zout2gra)
      this.zg.setBackground(color);
    if (this.zout2md)
      this.zpagemd.setBackground(color);
  }

  public void setComposite(Composite comp) {
    if (this.zout2gra)
      this.zg.setComposite(comp);
    if (this.zout2md)
      this.zpagemd.setComposite(comp);
  }

  public void clip(Shape shape) {
    if (this.zout2gra)
      this.zg.clip(shape);
    if (this.zout2md)
      this.zpagemd.clip(shape);
  }

  public void setStroke(Stroke stroke) {
    if (this.zout2gra)
      this.zg.setStroke(stroke);
    if (this.zout2md)
      this.zpagemd.setStroke(stroke);
  }

  public void drawGlyphVector(GlyphVector glyphs, float x, float y) {
    if (this.zout2gra)
      this.zg.drawGlyphVector(glyphs, x, y);
    if (this.zout2md)
      this.zpagemd.drawGlyphVector(glyphs, x, y);
  }

  /**
   * The model's setTransform also receives this wrapper alongside the transform, unlike the other
   * transform calls.
   */
  public void setTransform(AffineTransform transform) {
    if (this.zout2gra)
      this.zg.setTransform(transform);
    if (this.zout2md)
      this.zpagemd.setTransform(this, transform);
  }

  public void transform(AffineTransform transform) {
    if (this.zout2gra)
      this.zg.transform(transform);
    if (this.zout2md)
      this.zpagemd.transform(transform);
  }

  public void drawString(AttributedCharacterIterator iterator, float x, float y) {
    if (this.zout2gra)
      this.zg.drawString(iterator, x, y);
    if (this.zout2md)
      this.zpagemd.drawString(iterator, x, y);
  }

  public void drawString(AttributedCharacterIterator iterator, int x, int y) {
    if (this.zout2gra)
      this.zg.drawString(iterator, x, y);
    if (this.zout2md)
      this.zpagemd.drawString(iterator, x, y);
  }

  public void addRenderingHints(Map hints) {
    if (this.zout2gra)
      this.zg.addRenderingHints(hints);
    if (this.zout2md)
      this.zpagemd.addRenderingHints(hints);
  }

  public void setRenderingHints(Map hints) {
    if (this.zout2gra)
      this.zg.setRenderingHints(hints);
    if (this.zout2md)
      this.zpagemd.setRenderingHints(hints);
  }

  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
    if (this.zout2gra)
      this.zg.setRenderingHint(hintKey, hintValue);
    if (this.zout2md)
      this.zpagemd.setRenderingHint(hintKey, hintValue);
  }

  /**
   * With zout2gra false the wrapped graphics is not disposed here, although the getters still read
   * from it.
   */
  public void dispose() {
    if (this.zout2gra)
      this.zg.dispose();
    if (this.zout2md)
      this.zpagemd.dispose();
  }

  public void setPaintMode() {
    if (this.zout2gra)
      this.zg.setPaintMode();
    if (this.zout2md)
      this.zpagemd.setPaintMode();
  }

  public void clearRect(int x, int y, int width, int height) {
    if (this.zout2gra)
      this.zg.clearRect(x, y, width, height);
    if (this.zout2md)
      this.zpagemd.clearRect(x, y, width, height);
  }

  public void clipRect(int x, int y, int width, int height) {
    if (this.zout2gra)
      this.zg.clipRect(x, y, width, height);
    if (this.zout2md)
      this.zpagemd.clipRect(x, y, width, height);
  }

  public void fillOval(int x, int y, int width, int height) {
    if (this.zout2gra)
      this.zg.fillOval(x, y, width, height);
    if (this.zout2md)
      this.zpagemd.fillOval(x, y, width, height);
  }

  public void fillRect(int x, int y, int width, int height) {
    if (this.zout2gra)
      this.zg.fillRect(x, y, width, height);
    if (this.zout2md)
      this.zpagemd.fillRect(x, y, width, height);
  }

  public void setClip(int x, int y, int width, int height) {
    if (this.zout2gra)
      this.zg.setClip(x, y, width, height);
    if (this.zout2md)
      this.zpagemd.setClip(x, y, width, height);
  }

  public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    if (this.zout2gra)
      this.zg.copyArea(x, y, width, height, dx, dy);
    if (this.zout2md)
      this.zpagemd.copyArea(x, y, width, height, dx, dy);
  }

  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    if (this.zout2gra)
      this.zg.drawArc(x, y, width, height, startAngle, arcAngle);
    if (this.zout2md)
      this.zpagemd.drawArc(x, y, width, height, startAngle, arcAngle);
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    if (this.zout2md)
      this.zpagemd.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    if (this.zout2gra)
      this.zg.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    if (this.zout2gra)
      this.zg.fillArc(x, y, width, height, startAngle, arcAngle);
    if (this.zout2md)
      this.zpagemd.fillArc(x, y, width, height, startAngle, arcAngle);
  }

  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    if (this.zout2gra)
      this.zg.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    if (this.zout2md)
      this.zpagemd.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    if (this.zout2gra)
      this.zg.drawPolygon(xPoints, yPoints, nPoints);
    if (this.zout2md)
      this.zpagemd.drawPolygon(xPoints, yPoints, nPoints);
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
    if (this.zout2gra)
      this.zg.drawPolyline(xPoints, yPoints, nPoints);
    if (this.zout2md)
      this.zpagemd.drawPolyline(xPoints, yPoints, nPoints);
  }

  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    if (this.zout2gra)
      this.zg.fillPolygon(xPoints, yPoints, nPoints);
    if (this.zout2md)
      this.zpagemd.fillPolygon(xPoints, yPoints, nPoints);
  }

  public Color getColor() {
    return this.zg.getColor();
  }

  public void setColor(Color color) {
    if (this.zout2gra)
      this.zg.setColor(color);
    if (this.zout2md)
      this.zpagemd.setColor(color);
  }

  public void setXORMode(Color color) {
    if (this.zout2gra)
      this.zg.setXORMode(color);
    if (this.zout2md)
      this.zpagemd.setXORMode(color);
  }

  public void setClip(Shape clip) {
    if (this.zout2gra)
      this.zg.setClip(clip);
    if (this.zout2md)
      this.zpagemd.setClip(clip);
  }

  /**
   * As with the other drawImage overloads, only the wrapped graphics' result is returned; with
   * zout2gra off the value is always false.
   */
  public boolean drawImage(Image img, int dx1, int dy1,
                           int dx2, int dy2, int sx1,
                           int sy1, int sx2, int sy2,
                           ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, dx1, dy1, dx2,
                                dy2, sx1, sy1, sx2,
                                sy2, observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, dx1, dy1,
                             dx2, dy2, sx1,
                             sy1, sx2, sy2,
                             observer);
    return drawn;
  }

  public boolean drawImage(Image img, int x, int y,
                           int width, int height,
                           ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, x, y, width,
                                height, observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, x, y,
                             width, height, observer);
    return drawn;
  }

  public boolean drawImage(Image img, int x, int y,
                           ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, x, y,
                                observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, x, y,
                             observer);
    return drawn;
  }

  public boolean drawImage(Image img, int dx1, int dy1,
                           int dx2, int dy2, int sx1,
                           int sy1, int sx2, int sy2,
                           Color bgcolor, ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, dx1, dy1, dx2,
                                dy2, sx1, sy1, sx2,
                                sy2, bgcolor, observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, dx1, dy1,
                             dx2, dy2, sx1,
                             sy1, sx2, sy2,
                             bgcolor, observer);
    return drawn;
  }

  public boolean drawImage(Image img, int x, int y,
                           int width, int height, Color bgcolor,
                           ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, x, y, width,
                                height, bgcolor, observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, x, y,
                             width, height, bgcolor,
                             observer);
    return drawn;
  }

  public boolean drawImage(Image img, int x, int y,
                           Color bgcolor, ImageObserver observer) {
    boolean drawn = false;
    if (this.zout2gra)
      drawn = this.zg.drawImage(img, x, y, bgcolor,
                                observer);
    if (this.zout2md)
      this.zpagemd.drawImage(img, x, y,
                             bgcolor, observer);
    return drawn;
  }
}
