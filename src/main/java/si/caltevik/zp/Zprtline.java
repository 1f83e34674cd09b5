package si.caltevik.zp;

import java.awt.Graphics2D;

/**
 * A print line of report columns.
 */
public class Zprtline
{
  Zprtfield[] zfields;

  public Zprtline(Zprtfield[] fields)
  {
    zfields= fields;
  }

  /**
   * Places the fields whose x is -1 one after the other, each after the column before it; the
   * first at 0. With chargap a gap of one character is left between columns.
   */
  public void zxposcal(Graphics2D g, boolean chargap)
  {
    int gap= (chargap ? Zprtfield.zgraspaceget(g).zcharwidth(1) : 0);
    int nextx= 0;
    for (int fix= 0; fix < zfields.length; fix++)
    {
      Zprtfield fld= zfields[fix];
      if (fld.zx == -1) fld.zx= nextx;
      nextx= fld.zx + fld.zwidpix + gap;
    }
  }

  public void zdrawlabel(Graphics2D g, int y)
  {
    for (int fix= 0; fix < zfields.length; fix++) g.drawString(zfields[fix].zlabel, zfields[fix].zx, y);
  }

  /**
   * A line at y under each label, as long as the label.
   */
  public void zdrawunderlinelabel(Graphics2D g, int y)
  {
    for (int fix= 0; fix < zfields.length; fix++)
    {
      Zprtfield fld= zfields[fix];
      int labwid= (int) Math.ceil(Zprtutil.zstrboundsget(g, fld.zlabel).getWidth());
      g.drawLine(fld.zx, y, fld.zx + labwid, y);
    }
  }
}
