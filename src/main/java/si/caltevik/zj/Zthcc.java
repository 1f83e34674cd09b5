package si.caltevik.zj;

import java.util.LinkedList;

/**
 * A thread with a queue of work records. Another thread posts a record with zwkrqs; this thread
 * takes them in order with zwkwa. Posting null ends the stream: zwkwa then gives null once the
 * records before it are taken, and later posts throw Zmsg.
 *
 * zthcrst(thcc) creates and starts a thread that runs thcc: by default it takes each record and
 * hands it to zwka, until the stream ends.
 */
public class Zthcc implements Runnable
{
  LinkedList zwkque= new LinkedList();
  boolean zwkend= false;
  boolean zwkendposted= false;
  public Thread zthread;

  /**
   * Posts a record: athead puts it before the records that wait, wake wakes a thread waiting in
   * zwkwa (without it the record waits for the next call or the next wake), dtot, when not null,
   * becomes the record's data object. A null record ends the stream.
   */
  public synchronized void zwkrqs(Zwku wu, boolean athead, boolean wake, Object dtot) throws Zmsg
  {
    if (zwkendposted) throw new Zmsg(-1, "The work stream has ended.");
    if (wu == null) zwkendposted= true;
    else if (dtot != null) wu.zdtot= dtot;
    if (athead) zwkque.addFirst(wu);
    else zwkque.addLast(wu);
    if (wake || wu == null) notifyAll();
  }

  /**
   * Waits for the next record; null when the stream has ended or the thread is interrupted.
   */
  public synchronized Zwku zwkwa()
  {
    while (!zwkend && zwkque.isEmpty())
    {
      try {wait();}
      catch (InterruptedException ie) {return null;}
    }
    if (zwkend) return null;
    Zwku wu= (Zwku) zwkque.removeFirst();
    if (wu == null) zwkend= true;
    return wu;
  }

  public void zthcrst(Zthcc thcc)
  {
    thcc.zthread= new Thread(thcc);
    thcc.zthread.setDaemon(true);
    thcc.zthread.start();
  }

  public void run()
  {
    Zwku wu;
    while ((wu= zwkwa()) != null) zwkdo(wu);
  }

  /**
   * Handles one record taken by run: calls zwka on this thread.
   */
  void zwkdo(Zwku wu)
  {
    zwka(wu);
  }

  /**
   * Handles one record; does nothing unless a subclass does.
   */
  public void zwka(Zwku wu)
  {
  }
}
