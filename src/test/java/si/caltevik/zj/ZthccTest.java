/*
 * Checks the Zthcc work queue from a second thread. Requests from zwkrqs come out of zwkwa in
 * order, and one queued at the head comes first. A queued null ends the stream, and any zwkrqs
 * after that end throws Zmsg.
 */
package si.caltevik.zj;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ZthccTest
{
  @Test
  public void takesInOrderUntilEnd() throws Exception
  {
    final Zthcc thcc= new Zthcc();
    Zwku a= new Zwku(1, 0, 0), b= new Zwku(2, 0, 0), c= new Zwku(3, 0, 0), d= new Zwku(4, 0, 0);
    thcc.zwkrqs(a, false, false, null);
    thcc.zwkrqs(b, false, false, "data");
    thcc.zwkrqs(c, true, false, null); // at the head
    final List got= Collections.synchronizedList(new ArrayList());
    // It is counted down once for each of the three queued items. When it reaches zero, the taker
    // has emptied the queue and is about to block in zwkwa again.
    final CountDownLatch three= new CountDownLatch(3);
    Thread taker= new Thread() {
      public void run()
      {
        Zwku wu;
        do {wu= thcc.zwkwa(); got.add(wu); three.countDown();} while (wu != null);
        got.add(thcc.zwkwa());
      }
    };
    taker.start();
    assertTrue(three.await(5, TimeUnit.SECONDS));
    thcc.zwkrqs(d, false, true, null); // wakes the waiting taker
    thcc.zwkrqs(null, false, true, null);
    taker.join(5000);
    // c leads because it was queued at the head. The final null is the extra take after the end,
    // which is expected to return null again.
    assertEquals(Arrays.asList(c, a, b, d, null, null), got);
    assertEquals("data", b.zdtot);
    try
    {
      thcc.zwkrqs(new Zwku(5, 0, 0), false, true, null);
      fail("stream ended");
    }
    catch (Zmsg m) {}
  }
}
