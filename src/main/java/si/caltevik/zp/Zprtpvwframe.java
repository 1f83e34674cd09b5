package si.caltevik.zp;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JFrame;

import si.caltevik.zj.Zlistresourcebundle;
import si.caltevik.zj.Zmsg;
import si.caltevik.zw.Zjapplet;
import si.caltevik.zw.Zjbutton;
import si.caltevik.zw.Zjscrollpane;

/**
 * The print preview window. Its applet zjappwin holds the preview pane and the page buttons; a
 * print job whose preview output is zjappwin shows its pages there. init() shows the window.
 */
public class Zprtpvwframe extends JFrame
{
  public Zpvwapp zjappwin;

  /**
   * The applet inside the preview window: the pane, and Previous, Next, First, Last, Zoom in and
   * Quit under it. Quit closes the window only.
   */
  public static class Zpvwapp extends Zjapplet
  {
    public Zprtpvwpane zprtpvwpane;
    Zjbutton zprevbtn, znextbtn, zfirstbtn, zlastbtn, zzoominbtn, zquitbtn;

    public Zpvwapp(String languagecode, String countrycode, Font font, Zlistresourcebundle rscbun)
    {
      super(languagecode, countrycode);
      zdftfont= font;
      zdftrscbundle= rscbun;
    }

    public void zinit() throws SQLException, Zmsg
    {
      super.zinit();
      zprtpvwpane= new Zprtpvwpane();
      zleftpane1= new Zjscrollpane(zprtpvwpane);
      zprevbtn= new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Previous"));
      znextbtn= new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Next"));
      zfirstbtn= new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("First"));
      zlastbtn= new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Last"));
      zzoominbtn= new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Zoom in"));
      zquitbtn= new Zjbutton(zleftoptpane, zdftfont, this, zdftrscbundle.zget("Quit"));
      // the page takes the room that the buttons leave; there is no right side
      zleftspane.setResizeWeight(1.0);
      zmainpane.setResizeWeight(1.0);
    }

    public void zactionPerformed(ActionEvent e)
    {
      Object evsrc= e.getSource();
      Zprtsplent splentry= zprtpvwpane.zsplentry;
      zmsgclear();
      if (evsrc == zquitbtn) zstop();
      else if (evsrc == zzoominbtn) zprtpvwpane.zoomin();
      else if (splentry != null)
      {
        int pgidx= zprtpvwpane.zpagenum;
        if (evsrc == zprevbtn) pgidx--;
        else if (evsrc == znextbtn) pgidx++;
        else if (evsrc == zfirstbtn) pgidx= 0;
        else if (evsrc == zlastbtn) pgidx= splentry.zpgnumtot() - 1;
        Zmsg msg= splentry.zpgnumchk(pgidx);
        if (msg != null) zmsgshow(msg);
        else zprtpvwpane.zpagenumset(pgidx);
      }
    }
  }

  public Zprtpvwframe(String languagecode, String countrycode, Font font, Zlistresourcebundle rscbun) throws Zmsg
  {
    super("Print Preview");
    zjappwin= new Zpvwapp(languagecode, countrycode, font, rscbun);
    getContentPane().add(zjappwin);
    addWindowListener(zjappwin);
    setSize(800, 700);
  }

  public void init()
  {
    zjappwin.init();
    zjappwin.start();
    setVisible(true);
  }

  public void init(Image image)
  {
    setIconImage(image);
    init();
  }

  /**
   * Shows that entry's pages, from the first.
   */
  public void zsplentryset(Zprtsplent splentry)
  {
    zjappwin.zprtpvwpane.zsplentryset(splentry);
  }
}
