/*
 * Checks that Zknumeric fires a value property change for every setValue and for text committed by
 * commitEdit. zgetint reads 0 before any value is set and the committed number afterwards.
 */
package si.caltevik.zw;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.Test;

public class ZknumericTest
{
  @Test
  public void setOrEnteredValueFiresChange() throws Exception
  {
    final ArrayList got= new ArrayList();
    Zknumeric f= new Zknumeric(new JPanel(), 4, "####");
    f.addPropertyChangeListener("value", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {got.add(e.getNewValue());}
    });
    assertEquals(0, f.zgetint());
    f.setValue(Integer.valueOf(1));
    f.setValue(Integer.valueOf(1)); // the same page again
    f.setText("12");
    f.commitEdit(); // what Enter does in the focused field
    // The second 1 shows that setting an equal value again still fires an event.
    assertEquals(Arrays.asList(1, 1, 12), got);
    assertEquals(12, f.zgetint());
  }
}
