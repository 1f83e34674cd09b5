package si.caltevik.zj;

/**
 * A work record handed between threads: its work id, the data object it carries and its result.
 */
public class Zwku
{
  /** work id */
  public int zwui;
  /** thread id and sequence number given by the poster */
  public int zwuthid;
  public int zwuseq;
  /** data object */
  public Object zdtot;
  /** result, null while none */
  public Zmsg zmsgwku;

  public Zwku(int wui, int thid, int seq)
  {
    zwui= wui;
    zwuthid= thid;
    zwuseq= seq;
  }
}
