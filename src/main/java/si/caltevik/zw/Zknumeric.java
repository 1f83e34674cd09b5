package si.caltevik.zw;

import java.awt.Container;
import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

/**
 * A whole-number field of the given width in columns and DecimalFormat pattern that adds itself to
 * its container. Typing a number and Enter commits it as an Integer, which fires the "value"
 * property change. setValue fires it even when the value is the one already held, so setting page 1
 * again shows page 1 again.
 */
public class Zknumeric extends JFormattedTextField
{
  public Zknumeric(Container ctnr, int width, String pattern)
  {
    super(zformatter(pattern));
    setColumns(width);
    ctnr.add(this);
  }

  static NumberFormatter zformatter(String pattern)
  {
    NumberFormatter fmt= new NumberFormatter(new DecimalFormat(pattern));
    fmt.setValueClass(Integer.class);
    return fmt;
  }

  public void setValue(Object value)
  {
    Object old= getValue();
    super.setValue(value);
    // an equal value fires nothing by itself
    if (old != null && old.equals(value)) firePropertyChange("value", null, value);
  }

  /**
   * The value, 0 when empty.
   */
  public int zgetint()
  {
    Object value= getValue();
    return (value == null ? 0 : ((Number) value).intValue());
  }
}
