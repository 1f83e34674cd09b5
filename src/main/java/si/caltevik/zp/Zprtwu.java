package si.caltevik.zp;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zwku;

/**
 * The work record of a queued print (Zprtapp): its job, printed by zprint, whose failure (a
 * cancel too) becomes the record's zmsgwku.
 */
public class Zprtwu extends Zwku
{
  public Zprtproc zprtproc;

  public Zprtwu(Zprtproc prtproc, int wkid)
  {
    super(wkid, 2, 0);
    zprtproc= prtproc;
  }

  public void zprint()
  {
    try {zprtproc.zjobstart();}
    catch (Zmsg m) {zmsgwku= m;}
  }

  /**
   * The job stops at its next zprintabortifcancelled().
   */
  public void zprintcancel()
  {
    zprtproc.zcancelled= true;
  }
}
