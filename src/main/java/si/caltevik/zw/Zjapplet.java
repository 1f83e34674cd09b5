package si.caltevik.zw;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import si.caltevik.zj.Zlistresourcebundle;
import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zrscbun;
import si.caltevik.zj.Zthcc;
import si.caltevik.zj.Zuti;
import si.caltevik.zj.Zwku;

/**
 * The applet base of the windows: a left pane over an option pane, beside a right pane over a second
 * right pane, and a message line at the bottom. The subclass fills the panes in zinit; init() places
 * them. The listener calls go to the z* hooks, whose Zmsg is shown on the message line. The language
 * and country become the applet's locale.
 *
 * Work threads: thread 1 is the GUI thread (the record goes through SwingUtilities.invokeLater to
 * zwka, so athead has no effect there); thread 2, when threadids has bit value 2, is a Zthcc
 * started in the constructor whose records go to zwkb (a Zmsg from it is shown through the GUI
 * thread). zstop ends thread 2.
 * zrightpane1 is a Container, since subclasses add to it.
 */
public class Zjapplet extends JApplet
  implements ActionListener, PropertyChangeListener, ListSelectionListener, WindowListener
{
  public Font zdftfont= Zuti.zgetchifont(12);
  public Zlistresourcebundle zdftrscbundle= Zrscbun.zrscbun;
  /** the frame of the application, when run as one: closing it ends the program */
  public static JFrame zappframe;

  public Container zleftoptpane;
  public Component zleftpane1;
  public Container zrightpane1;
  public Component zrightpane2;
  public JSplitPane zleftspane;
  public JSplitPane zrightspane;
  public JSplitPane zmainpane;
  /** the message line */
  JLabel zmsgline;

  /** thread 2, null when threadids has not got it */
  Zthcc zthct;

  public Zjapplet(String languagecode, String countrycode)
  {
    this(languagecode, countrycode, 0);
  }

  public Zjapplet(String languagecode, String countrycode, int threadids)
  {
    setLocale(new Locale(languagecode, countrycode));
    zleftoptpane= new JPanel(new FlowLayout(FlowLayout.LEFT));
    zmsgline= new JLabel(" ");
    getContentPane().add(zmsgline, BorderLayout.SOUTH);
    if ((threadids & 2) != 0)
    {
      zthct= new Zthcc() {
        public void zwka(Zwku wu)
        {
          try {zwkb(wu);}
          catch (final Zmsg m)
          {
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {zmsgshow(m);}
            });
          }
        }
      };
      zthct.zthcrst(zthct);
    }
  }

  /**
   * Builds the subclass's panes, then places them in the split panes.
   */
  public void init()
  {
    try {zinit();}
    catch (SQLException se) {zmsgshow(new Zmsg(se));}
    catch (Zmsg m) {zmsgshow(m);}
    zleftspane.setTopComponent(zleftpane1);
    zleftspane.setBottomComponent(zleftoptpane);
    zrightspane.setTopComponent(zrightpane1);
    zrightspane.setBottomComponent(zrightpane2);
    zmainpane.setLeftComponent(zleftspane);
    zmainpane.setRightComponent(zrightspane);
    zmsgline.setFont(zdftfont);
    getContentPane().add(zmainpane, BorderLayout.CENTER);
  }

  /**
   * Makes the split panes; a subclass calls it first, then sets its panes and the divider locations.
   */
  public void zinit() throws SQLException, Zmsg
  {
    zleftspane= new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    zrightspane= new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    zmainpane= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
  }

  public void actionPerformed(ActionEvent e) {zactionPerformed(e);}

  public void zactionPerformed(ActionEvent e)
  {
  }

  public void propertyChange(PropertyChangeEvent e) {zpropertychange(e);}

  public void zpropertychange(PropertyChangeEvent e)
  {
  }

  public void valueChanged(ListSelectionEvent e)
  {
    try {zvaluechanged(e);}
    catch (SQLException se) {zmsgshow(new Zmsg(se));}
    catch (Zmsg m) {zmsgshow(m);}
  }

  public void zvaluechanged(ListSelectionEvent e) throws SQLException, Zmsg
  {
  }

  public void zmsgshow(Zmsg m) {zmsgline.setText(m.zmsgs);}

  public void zmsgclear() {zmsgline.setText(" ");}

  /**
   * Asks a yes / no question; JOptionPane.YES_OPTION (0, the same as OK_OPTION) for yes.
   */
  public int zdialogconfirm(String msg)
  {
    return JOptionPane.showConfirmDialog(this, msg, "", JOptionPane.YES_NO_OPTION);
  }

  public void zdialogmsg(String msg)
  {
    JOptionPane.showMessageDialog(this, msg);
  }

  /**
   * Ends the applet: ends thread 2 and closes the window; the application's own frame zappframe ends
   * the program.
   */
  public void zstop()
  {
    if (zthct != null)
    {
      try {zthct.zwkrqs(null, false, true, null);}
      catch (Zmsg m) {} // ended by an earlier zstop
    }
    Window win= SwingUtilities.getWindowAncestor(this);
    if (win == null) return;
    if (win == zappframe) System.exit(0);
    win.dispose();
  }

  /**
   * Hands a work record to thread 1 (GUI, zwka) or thread 2 (zwkb); athead puts it before the
   * records that wait on thread 2.
   */
  public void zwkrqs(int thread, final Zwku wu, boolean athead) throws Zmsg
  {
    if (thread == 1)
    {
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          try {zwka(wu);}
          catch (Zmsg m) {zmsgshow(m);}
        }
      });
    }
    else if (thread == 2 && zthct != null) zthct.zwkrqs(wu, athead, true, null);
    else throw new Zmsg(-1, "No work thread " + thread + ".");
  }

  /**
   * Handles a record on the GUI thread; does nothing unless a subclass does.
   */
  public void zwka(Zwku wu) throws Zmsg
  {
  }

  /**
   * Handles a record on thread 2; does nothing unless a subclass does.
   */
  public void zwkb(Zwku wu) throws Zmsg
  {
  }

  public void windowClosing(WindowEvent e) {zstop();}
  public void windowOpened(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}
}
