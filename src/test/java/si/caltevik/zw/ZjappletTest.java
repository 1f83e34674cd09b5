/*
 * Checks how Zjapplet routes each Zwku passed to zwkrqs. Number 2 runs the zwkb hook off the Swing
 * event thread, and number 1 runs zwka on it. A number that has no running thread throws Zmsg. The
 * tests also check that zstop disposes the frame holding the applet and ends thread 2, and that
 * exceptions thrown by hooks show as text on zmsgline.
 */
package si.caltevik.zw;

import static org.junit.Assert.*;

import java.sql.SQLException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import org.junit.Test;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zwku;

public class ZjappletTest
{
  @Test
  public void recordsReachTheirThreads() throws Exception
  {
    // Hooks run on other threads, so their results come back through a blocking queue. Each poll
    // waits at most five seconds, and a timeout yields null, which fails the array comparison.
    final BlockingQueue got= new LinkedBlockingQueue();
    Zjapplet ap= new Zjapplet("en", "US", 2) {
      public void zwka(Zwku wu) {got.add(new Object[] {"a", wu, SwingUtilities.isEventDispatchThread()});}
      public void zwkb(Zwku wu) {got.add(new Object[] {"b", wu, SwingUtilities.isEventDispatchThread()});}
    };
    Zwku wb= new Zwku(1, 2, 0), wa= new Zwku(2, 1, 0);
    ap.zwkrqs(2, wb, false);
    assertArrayEquals(new Object[] {"b", wb, false}, (Object[]) got.poll(5, TimeUnit.SECONDS));
    ap.zwkrqs(1, wa, false);
    assertArrayEquals(new Object[] {"a", wa, true}, (Object[]) got.poll(5, TimeUnit.SECONDS));
  }

  @Test
  public void missingOrStoppedThreadRefuses() throws Exception
  {
    try
    {
      new Zjapplet("en", "US").zwkrqs(2, new Zwku(1, 2, 0), false);
      fail("no thread 2");
    }
    catch (Zmsg m) {}

    // Unlike the two-argument form above, passing 2 creates a thread 2 that accepts requests until
    // zstop.
    final Zjapplet ap= new Zjapplet("en", "US", 2);
    final JFrame frame= new JFrame();
    // pack makes the frame displayable, so the later assertion shows that zstop undid it. Running
    // everything in invokeAndWait settles the frame before the check.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {frame.getContentPane().add(ap); frame.pack(); ap.zstop();}
    });
    assertFalse(frame.isDisplayable());
    try
    {
      ap.zwkrqs(2, new Zwku(1, 2, 0), false);
      fail("thread 2 ended by zstop");
    }
    catch (Zmsg m) {}
  }

  @Test
  public void hookErrorsShowOnMessageLine() throws Exception
  {
    Zjapplet ap= new Zjapplet("en", "US", 2) {
      public void zwkb(Zwku wu) throws Zmsg {throw new Zmsg(-1, "b failed");}
      public void zvaluechanged(ListSelectionEvent e) throws SQLException {throw new SQLException("sql failed");}
    };
    ap.zwkrqs(2, new Zwku(1, 2, 0), false);
    // zwkb fails on another thread, so this polls up to 100 times at 50 ms, about five seconds,
    // until the message appears.
    for (int i= 0; i < 100 && !ap.zmsgline.getText().equals("b failed"); i++) Thread.sleep(50);
    assertEquals("b failed", ap.zmsgline.getText());
    // valueChanged runs on the test thread, so the SQLException text is expected at once without
    // polling.
    ap.valueChanged(new ListSelectionEvent(this, 0, 0, false));
    assertEquals("sql failed", ap.zmsgline.getText());
  }
}
