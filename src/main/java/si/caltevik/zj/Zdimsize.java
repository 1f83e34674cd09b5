package si.caltevik.zj;

/**
 * A width and a height in 1/72 inch.
 */
public class Zdimsize
{
  public double zwid;
  public double zhgh;

  public Zdimsize(double wid, double hgh)
  {
    zwid= wid;
    zhgh= hgh;
  }
}
