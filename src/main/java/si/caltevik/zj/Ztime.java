package si.caltevik.zj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time in milliseconds since 1970, shown and parsed in the local time zone: dates as
 * yyyy-MM-dd, clock times as HH:mm:ss.
 */
public class Ztime
{
  static final String ZDATE_FORM= "yyyy-MM-dd";
  static final String ZCLOCK_FORM= "HH:mm:ss";

  public long ztimems;

  public Ztime(long ms)
  {
    ztimems= ms;
  }

  public Ztime(Ztime src)
  {
    ztimems= src.ztimems;
  }

  public String zdatestr()
  {
    return new SimpleDateFormat(ZDATE_FORM).format(new Date(ztimems));
  }

  public String zclockstr()
  {
    return new SimpleDateFormat(ZCLOCK_FORM).format(new Date(ztimems));
  }

  /**
   * Local midnight of the date; an empty, null or unparsable date gives 0.
   */
  public static long zdateparse(String datestr)
  {
    if (datestr == null || datestr.trim().length() == 0) return 0L;
    SimpleDateFormat df= new SimpleDateFormat(ZDATE_FORM);
    df.setLenient(false);
    try {return df.parse(datestr.trim()).getTime();}
    catch (ParseException pe) {return 0L;}
  }

  /**
   * Milliseconds since midnight of a clock time, H:mm or H:mm:ss.
   */
  public static long zclockparse(String clockstr) throws Zmsg
  {
    String[] parts= (clockstr == null ? "" : clockstr.trim()).split(":");
    try
    {
      if (parts.length < 2 || parts.length > 3) throw new NumberFormatException();
      int hh= Integer.parseInt(parts[0]);
      int mm= Integer.parseInt(parts[1]);
      int ss= (parts.length == 3 ? Integer.parseInt(parts[2]) : 0);
      if (hh < 0 || hh > 23 || mm < 0 || mm > 59 || ss < 0 || ss > 59) throw new NumberFormatException();
      return ((hh * 60L + mm) * 60L + ss) * 1000L;
    }
    catch (NumberFormatException ne) {throw new Zmsg(-1, "Invalid time: " + clockstr);}
  }
}
