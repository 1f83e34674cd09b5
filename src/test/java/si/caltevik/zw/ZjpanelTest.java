/*
 * Checks Zjpanel's rule layout: zlocsetfix fixes each child against the panel or a sibling, and
 * zctnrESsetflex adds gaps after desf that feed into the panel's preferred size. Sizing the panel
 * to its preferred size and calling doLayout places the children.
 */
package si.caltevik.zw;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

import org.junit.Test;

public class ZjpanelTest
{
  /** the layout of the spool manager's entry pane: a rule may refer to a child added later */
  @Test
  public void placesChildrenByRules()
  {
    Zjpanel p= new Zjpanel();
    p.setBorder(BorderFactory.createEmptyBorder(5, 10, 1, 2));
    Zjlabel namep= new Zjlabel(p, "Name");
    Zjtextarea namef= new Zjtextarea(p, 2, 20);
    Zjlabel desp= new Zjlabel(p, "Description");
    Zjtextarea desf= new Zjtextarea(p, 3, 20);
    namep.zlocsetfix(7, p, 3).zlocsetfix(9, p, 3);
    namef.zlocsetfix(6, desp, 3).zlocsetfix(9, p, 3);
    desp.zlocsetfix(7, p, 3).zlocsetfix(8, namef, 3);
    desf.zlocsetfix(6, desp, 3).zlocsetfix(8, namef, 3);
    p.zctnrESsetflex(4, desf, 6, desf);
    p.setSize(p.getPreferredSize());
    p.doLayout();

    // Left border 10 plus 3 gives x 13. The right column starts 3 past desp's preferred width, so
    // a 70-wide label gives 13+70+3 = 86.
    int fx= 13 + desp.getPreferredSize().width + 3;
    // Top border 5 plus 3 gives y 8, and the second row starts 3 below namef.
    int dy= 8 + namef.getPreferredSize().height + 3;
    Dimension df= desf.getPreferredSize();
    assertEquals(new Point(13, 8), namep.getLocation());
    assertEquals(new Rectangle(new Point(fx, 8), namef.getPreferredSize()), namef.getBounds());
    assertEquals(new Point(13, dy), desp.getLocation());
    assertEquals(new Rectangle(new Point(fx, dy), df), desf.getBounds());
    // The width adds the 4 given to zctnrESsetflex plus right border 2, and the height adds 6 plus
    // bottom border 1. For example, fx 86, desf 200x50 and dy 50 give 292 by 107.
    assertEquals(new Dimension(fx + df.width + 4 + 2, dy + df.height + 6 + 1), p.getPreferredSize());
  }
}
