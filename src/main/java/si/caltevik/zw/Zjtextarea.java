package si.caltevik.zw;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;

/**
 * A text area of the given rows and columns that adds itself to its container; zlocsetfix gives its
 * place in a Zjpanel.
 */
public class Zjtextarea extends JTextArea
{
  public Zjtextarea(Container ctnr, int rows, int cols)
  {
    super(rows, cols);
    ctnr.add(this);
  }

  /**
   * Records a placement rule (see Zjpanel) and returns this, so rules can be chained.
   */
  public Zjtextarea zlocsetfix(int code, Component ref, int gap)
  {
    Zjpanel.zlocfixset(this, code, ref, gap);
    return this;
  }
}
