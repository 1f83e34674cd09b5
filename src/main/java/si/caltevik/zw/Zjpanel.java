package si.caltevik.zw;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel without a layout manager that places each child at its preferred size by the rules given
 * with the child's zlocsetfix (Zjbutton, Zjlabel, Zjtextarea): 6 left edge at ref's right edge + gap,
 * 7 left edge at ref's left edge + gap, 8 top at ref's bottom + gap, 9 top at ref's top + gap. A ref
 * that is the panel itself means its inner edges (inside the border). A child without a rule on an
 * axis keeps its coordinate there. Each axis is resolved on its own, so a rule may refer to a child
 * added later. zctnrESsetflex makes the preferred right / bottom edge follow a child.
 */
public class Zjpanel extends JPanel
{
  Component zflexE, zflexS;
  int zgapE, zgapS;

  /**
   * The placement rules of one component, kept as its client property: per axis (0 x, 1 y) the
   * code, the ref and the gap.
   */
  static class Zlocfix
  {
    int[] zcode= new int[2];
    Component[] zref= new Component[2];
    int[] zgap= new int[2];
  }

  public Zjpanel()
  {
    super(null);
  }

  /**
   * Records a placement rule of comp: the body of the widgets' zlocsetfix.
   */
  static void zlocfixset(JComponent comp, int code, Component ref, int gap)
  {
    Zlocfix fix= (Zlocfix) comp.getClientProperty(Zlocfix.class);
    if (fix == null)
    {
      fix= new Zlocfix();
      comp.putClientProperty(Zlocfix.class, fix);
    }
    int axis= (code == 6 || code == 7 ? 0 : 1);
    fix.zcode[axis]= code;
    fix.zref[axis]= ref;
    fix.zgap[axis]= gap;
  }

  /**
   * The preferred right edge is compE's right edge + gapE, the bottom compS's bottom + gapS (plus
   * the border).
   */
  public void zctnrESsetflex(int gapE, Component compE, int gapS, Component compS)
  {
    zgapE= gapE;
    zflexE= compE;
    zgapS= gapS;
    zflexS= compS;
  }

  public void doLayout()
  {
    HashMap xs= new HashMap(), ys= new HashMap();
    Component[] comps= getComponents();
    for (int cix= 0; cix < comps.length; cix++)
    {
      Dimension d= comps[cix].getPreferredSize();
      comps[cix].setBounds(zlocget(comps[cix], 0, xs), zlocget(comps[cix], 1, ys), d.width, d.height);
    }
  }

  public Dimension getPreferredSize()
  {
    Dimension d= super.getPreferredSize();
    Insets in= getInsets();
    if (zflexE != null)
      d.width= zlocget(zflexE, 0, new HashMap()) + zflexE.getPreferredSize().width + zgapE + in.right;
    if (zflexS != null)
      d.height= zlocget(zflexS, 1, new HashMap()) + zflexS.getPreferredSize().height + zgapS + in.bottom;
    return d;
  }

  /**
   * The x (axis 0) or y (axis 1) of comp by its rule; done holds the ones already found.
   */
  int zlocget(Component comp, int axis, HashMap done)
  {
    Integer found= (Integer) done.get(comp);
    if (found != null) return found.intValue();
    int loc= (axis == 0 ? comp.getX() : comp.getY());
    // put first, so a rule that leads back to comp ends here
    done.put(comp, Integer.valueOf(loc));
    Zlocfix fix= (comp instanceof JComponent ? (Zlocfix) ((JComponent) comp).getClientProperty(Zlocfix.class) : null);
    if (fix == null || fix.zcode[axis] == 0) return loc;

    Component ref= fix.zref[axis];
    int refloc, refsize;
    if (ref == this)
    {
      Insets in= getInsets();
      refloc= (axis == 0 ? in.left : in.top);
      refsize= (axis == 0 ? getWidth() - in.left - in.right : getHeight() - in.top - in.bottom);
    }
    else
    {
      refloc= zlocget(ref, axis, done);
      Dimension d= ref.getPreferredSize();
      refsize= (axis == 0 ? d.width : d.height);
    }
    // 6 and 8 go from the far edge of the ref
    loc= refloc + fix.zgap[axis] + (fix.zcode[axis] == 6 || fix.zcode[axis] == 8 ? refsize : 0);
    done.put(comp, Integer.valueOf(loc));
    return loc;
  }
}
