package si.caltevik.zp;

import java.awt.Graphics2D;

import si.caltevik.zj.Zformdec;
import si.caltevik.zw.Zgraspace;

/**
 * One report column: its x (-1 until Zprtline.zxposcal places it), y, label, and width in
 * characters, given or taken from its number format. zdrawinit measures the width in the page
 * graphics' font; numbers are formatted by the Zformdec and right-aligned in the column.
 */
public class Zprtfield
{
  Zprtproc zprtproc;
  public int zx;
  public int zy;
  public String zlabel;
  int zwidchar;
  Zformdec zdecform;
  int zwidpix;

  public Zprtfield(Zprtproc prtproc, int x, int y, String label, int widchar)
  {
    zprtproc= prtproc;
    zx= x;
    zy= y;
    zlabel= label;
    zwidchar= widchar;
  }

  public Zprtfield(Zprtproc prtproc, int x, int y, String label, Zformdec decform)
  {
    this(prtproc, x, y, label, decform.zwidcharget());
    zdecform= decform;
  }

  public int zwidcharget()
  {
    return zwidchar;
  }

  static Zgraspace zgraspaceget(Graphics2D g)
  {
    return (g instanceof Zgraspace ? (Zgraspace) g : new Zgraspace(g));
  }

  public void zdrawinit(Graphics2D g)
  {
    zwidpix= zgraspaceget(g).zcharwidth(zwidchar);
  }

  public void zdrawstring(Graphics2D g, int y, String srcstr)
  {
    g.drawString(srcstr, zx, y);
  }

  public void zdrawdouble(Graphics2D g, int y, double srcval)
  {
    String numstr= (zdecform == null ? String.valueOf(srcval) : zdecform.zformat(srcval));
    float numwid= (float) Zprtutil.zstrboundsget(g, numstr).getWidth();
    g.drawString(numstr, zx + zwidpix - numwid, y);
  }
}
