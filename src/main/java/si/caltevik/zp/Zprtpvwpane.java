/*
 * Shows one recorded page of a spool entry. zsplentryset, zpagenumset and zoomin change the entry,
 * page or scale, then repaint. getPreferredSize and paintComponent both take the sheet size from
 * the entry's page format times zscale, so the enclosing scroll pane grows with the zoom.
 */
package si.caltevik.zp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.swing.JPanel;

/**
 * The preview panel: shows one page of a spool entry, replayed on a white sheet of the entry's
 * paper, at a scale that zoomin() enlarges.
 */
public class Zprtpvwpane extends JPanel
{
  public Zprtsplent zsplentry;
  int zpagenum= 0;
  double zscale= 1.0;

  public Zprtpvwpane()
  {
    setBackground(Color.GRAY);
  }

  /**
   * Shows the entry from its first page.
   */
  public void zsplentryset(Zprtsplent splentry)
  {
    zsplentry= splentry;
    zpagenum= 0;
    revalidate();
    repaint();
  }

  public void zpagenumset(int pgidx)
  {
    zpagenum= pgidx;
    repaint();
  }

  public void zoomin()
  {
    // Each call enlarges by a quarter: two calls give 1.5625. revalidate lets the scroll pane see
    // the new preferred size.
    zscale*= 1.25;
    revalidate();
    repaint();
  }

  PageFormat zpgformatget()
  {
    // With no entry or no page parameters, a default PageFormat sizes the panel.
    if (zsplentry == null || zsplentry.zparampage == null) return new PageFormat();
    return zsplentry.zparampage.zpgformatget();
  }

  public Dimension getPreferredSize()
  {
    PageFormat pf= zpgformatget();
    return new Dimension((int) Math.ceil(pf.getWidth() * zscale), (int) Math.ceil(pf.getHeight() * zscale));
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    // zpgnumchk keeps zpageget from being asked for a page index outside the entry.
    if (zsplentry == null || zsplentry.zpgnumchk(zpagenum) != null) return;
    PageFormat pf= zpgformatget();
    // A copy, so the scale and clip do not carry over to the Graphics that Swing passed in.
    Graphics2D g2= (Graphics2D) g.create();
    try
    {
      g2.scale(zscale, zscale);
      g2.setColor(Color.WHITE);
      g2.fillRect(0, 0, (int) pf.getWidth(), (int) pf.getHeight());
      g2.clipRect(0, 0, (int) pf.getWidth(), (int) pf.getHeight());
      g2.setColor(Color.BLACK);
      zsplentry.zpageget(zpagenum).zreplay(g2);
    }
    finally {g2.dispose();}
  }
}
