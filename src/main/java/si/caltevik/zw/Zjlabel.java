package si.caltevik.zw;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

/**
 * A label that adds itself to its container; zlocsetfix gives its place in a Zjpanel.
 */
public class Zjlabel extends JLabel
{
  public Zjlabel(Container ctnr, String text)
  {
    super(text);
    ctnr.add(this);
  }

  /**
   * Records a placement rule (see Zjpanel) and returns this, so rules can be chained.
   */
  public Zjlabel zlocsetfix(int code, Component ref, int gap)
  {
    Zjpanel.zlocfixset(this, code, ref, gap);
    return this;
  }
}
