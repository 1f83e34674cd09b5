package si.caltevik.zw;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane showing the given component.
 */
public class Zjscrollpane extends JScrollPane
{
  public Zjscrollpane(Component view)
  {
    super(view);
  }
}
