package si.caltevik.zj;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Small utilities.
 */
public class Zuti
{
  /** Traditional Chinese text that the chosen font must show */
  static final String ZCHI_SAMPLE= "\u4e0a\u4e00\u9801\u5217\u5370";
  static String zchifontname;

  /**
   * A plain font of the given size that shows Chinese: the first installed family that can show
   * it, else the logical Dialog font.
   */
  public static synchronized Font zgetchifont(int size)
  {
    if (zchifontname == null)
    {
      zchifontname= Font.DIALOG;
      String[] names= GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      for (int nix= 0; nix < names.length; nix++)
      {
        if (new Font(names[nix], Font.PLAIN, size).canDisplayUpTo(ZCHI_SAMPLE) == -1)
        {
          zchifontname= names[nix];
          break;
        }
      }
    }
    return new Font(zchifontname, Font.PLAIN, size);
  }

  public static void zarrayintcopy(int[] src, int srcpos, int[] dst, int dstpos, int len)
  {
    System.arraycopy(src, srcpos, dst, dstpos, len);
  }
}
