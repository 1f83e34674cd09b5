package si.caltevik.zj;

/**
 * The default (English) bundle: the keys are the English texts, so it holds none.
 */
public class Zrscbun extends Zlistresourcebundle
{
  public static Zrscbun zrscbun= new Zrscbun();

  protected Object[][] getContents()
  {
    return new Object[0][];
  }
}
