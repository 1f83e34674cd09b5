package si.caltevik.misc;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import si.caltevik.zp.Zprtmdpg;
import si.caltevik.zw.Zgraspace;

/** the strings that a recorded page draws, found by replaying it into a recording graphics */
class ZreportTexts
{
  static ArrayList zplaced(Zprtmdpg page)
  {
    final ArrayList placed= new ArrayList();
    Graphics2D img= new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
    page.zreplay(new Zgraspace(img) {
      public void drawString(String s, float x, float y) {placed.add(s + "@" + Math.round(y));}
      public void drawString(String s, int x, int y) {placed.add(s + "@" + y);}
    });
    return placed;
  }

  static String ztexts(Zprtmdpg page)
  {
    return zplaced(page).toString();
  }
}
