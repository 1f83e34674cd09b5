package si.caltevik.zw;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A button in the given font that adds itself to its container and sends its clicks to the
 * listener; zlocsetfix gives its place in a Zjpanel.
 */
public class Zjbutton extends JButton
{
  public Zjbutton(Container ctnr, Font font, ActionListener listener, String label)
  {
    super(label);
    setFont(font);
    addActionListener(listener);
    ctnr.add(this);
  }

  /**
   * Records a placement rule (see Zjpanel) and returns this, so rules can be chained.
   */
  public Zjbutton zlocsetfix(int code, Component ref, int gap)
  {
    Zjpanel.zlocfixset(this, code, ref, gap);
    return this;
  }
}
