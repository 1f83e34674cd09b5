package si.caltevik.zp;

import si.caltevik.zw.Zgraspace;

/**
 * The print job of a spool entry: its pages, each replayed as recorded, on its page parameters.
 */
public class Zprtpvwproc extends Zprtproc
{
  Zprtsplent zsplentry;

  public Zprtpvwproc(Zprtsplent splentry)
  {
    zsplentry= splentry;
    zparampage= splentry.zparampage;
    zparamreport= splentry.zparamreport;
  }

  public int zprint(Zgraspace g, Zprtparampage pgformat, int pgnum, boolean peekonly)
  {
    if (pgnum >= zsplentry.zpgnumtot()) return 1;
    zsplentry.zpageget(pgnum).zreplay(g);
    return 0;
  }
}
