/*
 * Checks that Ztime shows a local time as date and clock strings and parses each back. The date
 * gives the start of the day and the clock gives the offset within it, so their sum restores the
 * original milliseconds.
 */
package si.caltevik.zj;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ZtimeTest
{
  @Test
  public void showsAndParsesLocalTime() throws Zmsg
  {
    long ms= new GregorianCalendar(2021, Calendar.MARCH, 4, 5, 6, 7).getTimeInMillis();
    Ztime t= new Ztime(ms);
    assertEquals("2021-03-04", t.zdatestr());
    assertEquals("05:06:07", t.zclockstr());
    assertEquals(ms, Ztime.zdateparse(t.zdatestr()) + Ztime.zclockparse(t.zclockstr()));
  }

  @Test
  public void emptyDateAndBadClock()
  {
    // An empty date parses to 0 rather than failing, while a clock containing letters throws Zmsg.
    assertEquals(0L, Ztime.zdateparse(""));
    try
    {
      Ztime.zclockparse("5:xx");
      fail("unparsable clock");
    }
    catch (Zmsg m) {}
  }
}
