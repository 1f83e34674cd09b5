package si.caltevik.zj;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatter built from a DecimalFormat pattern such as "#########0.00" (Zdbd.zdecformmake).
 * The second argument is a text put after every formatted number ("" for none). A report column is
 * as wide as the pattern and that text.
 */
public class Zformdec
{
  public String zpattern;
  public String zsuffix;
  DecimalFormat zdecform;

  public Zformdec(String pattern, String suffix)
  {
    zpattern= pattern;
    zsuffix= (suffix == null ? "" : suffix);
    zdecform= new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
  }

  public String zformat(double val)
  {
    return zdecform.format(val) + zsuffix;
  }

  /**
   * Width in characters: the pattern and the text after it.
   */
  public int zwidcharget()
  {
    return zpattern.length() + zsuffix.length();
  }
}
