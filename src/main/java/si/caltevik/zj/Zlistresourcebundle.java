package si.caltevik.zj;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * A ListResourceBundle whose zget gives the text of a key, or the key itself where the bundle has
 * no text for it: the keys are the English texts.
 */
public abstract class Zlistresourcebundle extends ListResourceBundle
{
  public String zget(String key)
  {
    try {return getString(key);}
    catch (MissingResourceException me) {return key;}
  }
}
