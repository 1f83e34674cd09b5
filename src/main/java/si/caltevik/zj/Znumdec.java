package si.caltevik.zj;

import java.math.BigDecimal;

/**
 * A decimal number, as Zdbrec.zfld*decimal take it.
 */
public class Znumdec
{
  BigDecimal zval;

  public Znumdec(String val)
  {
    zval= new BigDecimal(val);
  }

  public double zvaldouble()
  {
    return zval.doubleValue();
  }
}
