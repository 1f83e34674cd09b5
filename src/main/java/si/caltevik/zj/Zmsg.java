package si.caltevik.zj;

/**
 * The checked exception of the whole code: a result code and a message text. A failure from the
 * library (IOException, PrinterException, ClassNotFoundException ...) is wrapped with code -1 and
 * its own text.
 */
public class Zmsg extends Exception
{
  /** result code, -1 for an error */
  public int zrsco;
  /** message text */
  public String zmsgs;

  public Zmsg(int rsco, String msgs)
  {
    super(msgs);
    zrsco= rsco;
    zmsgs= msgs;
  }

  public Zmsg(Exception e)
  {
    this(-1, e.getMessage() == null ? e.toString() : e.getMessage());
    initCause(e);
  }
}
