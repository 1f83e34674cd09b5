package si.caltevik.zp;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;

/**
 * String measuring for page layout. The x that zposcencal / zposendcal give counts from the left
 * edge of the page's imageable area, as a report's page graphics does (JetGraphics2DReport).
 */
public class Zprtutil
{
  public static Rectangle2D zstrboundsget(Graphics2D g, String srcstr)
  {
    return g.getFont().getStringBounds(srcstr, g.getFontRenderContext());
  }

  /**
   * x that centres the string in the imageable area.
   */
  public static float zposcencal(Graphics2D g, PageFormat pgformat, String srcstr)
  {
    return (float) ((pgformat.getImageableWidth() - zstrboundsget(g, srcstr).getWidth()) / 2);
  }

  /**
   * x that ends the string at the right edge of the imageable area.
   */
  public static float zposendcal(Graphics2D g, PageFormat pgformat, String srcstr)
  {
    return (float) (pgformat.getImageableWidth() - zstrboundsget(g, srcstr).getWidth());
  }
}
