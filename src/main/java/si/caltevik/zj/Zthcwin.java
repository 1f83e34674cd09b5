package si.caltevik.zj;

import javax.swing.SwingUtilities;

/**
 * The Zthcc whose records are handled on the GUI thread: zwka runs there, in the posted order.
 */
public class Zthcwin extends Zthcc
{
  void zwkdo(final Zwku wu)
  {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {zwka(wu);}
    });
  }
}
