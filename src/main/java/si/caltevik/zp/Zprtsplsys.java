package si.caltevik.zp;

import java.io.File;

/**
 * Spool system on a folder of spool files. The default folder is the system property
 * si.caltevik.spool, else the folder "spool" in the user's home.
 */
public class Zprtsplsys
{
  /** extension of a spool file that is not zipped */
  public static final String ZSPL_FILE_EXT_NONZIP= "spl";
  public static final String ZSPL_DFAULT_FOLDER= System.getProperty("si.caltevik.spool",
    System.getProperty("user.home") + File.separator + "spool");

  static int zsplseq= 0;
  public String zsplfolder;

  public Zprtsplsys(String folder)
  {
    zsplfolder= folder;
  }

  /**
   * A new spool entry for the report, on a new file name in this folder; nothing is written yet.
   */
  public Zprtsplent zsplentcreate(Zprtparamreport paramreport)
  {
    String name;
    synchronized (Zprtsplsys.class) {name= "spl" + System.currentTimeMillis() + "_" + (++zsplseq);}
    Zprtsplent splent= new Zprtsplent();
    splent.zsplfile= new File(zsplfolder, name + "." + ZSPL_FILE_EXT_NONZIP);
    splent.zparamreport= paramreport;
    return splent;
  }
}
