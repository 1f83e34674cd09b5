package si.caltevik.zp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Ztime;

/**
 * One spool entry: the report parameters, the spool entry parameters, the page parameters and the
 * recorded pages, kept in memory and written to / read from its spool file. The file holds, in
 * order: report name, description and data (UTF), expiry time (long, 0 for none) and keep flag,
 * the page parameters (Zprtparampage.zwrite), the page count, then each page as its length and
 * its commands (Zprtcmd.zwrite).
 */
public class Zprtsplent
{
  public File zsplfile;
  public Zprtparamreport zparamreport;
  public Zprtparamsplent zparamsplent;
  public Zprtparampage zparampage;
  public ArrayList zpages= new ArrayList();

  public Zprtsplent()
  {
  }

  /**
   * The entry of that file; with readnow it is read at once.
   */
  public Zprtsplent(File splfile, boolean readnow) throws Zmsg
  {
    zsplfile= splfile;
    if (readnow) zreadfile(splfile);
  }

  public int zpgnumtot()
  {
    return zpages.size();
  }

  /**
   * null when the page index exists, else the message to show.
   */
  public Zmsg zpgnumchk(int pgidx)
  {
    if (pgidx < 0 || pgidx >= zpages.size())
      return new Zmsg(-1, "Page " + (pgidx + 1) + " does not exist.");
    return null;
  }

  public Zprtmdpg zpageget(int pgidx)
  {
    return (Zprtmdpg) zpages.get(pgidx);
  }

  public void zreadfile(File splfile) throws Zmsg
  {
    try
    {
      RandomAccessFile raf= new RandomAccessFile(splfile, "r");
      try
      {
        zparamreport= new Zprtparamreport(raf.readUTF(), raf.readUTF(), raf.readUTF());
        long exptime= raf.readLong();
        zparamsplent= new Zprtparamsplent(exptime == 0 ? null : new Ztime(exptime), raf.readBoolean());
        zparampage= new Zprtparampage();
        zparampage.zread(raf);
        int pgnum= raf.readInt();
        zpages= new ArrayList();
        for (int pix= 0; pix < pgnum; pix++)
        {
          byte[] pgbytes= new byte[raf.readInt()];
          raf.readFully(pgbytes);
          Zprtmdpg page= new Zprtmdpg(zparampage);
          page.zcmds= Zprtcmd.zreadpage(new DataInputStream(new ByteArrayInputStream(pgbytes)));
          page.zpgdaty= 1;
          zpages.add(page);
        }
        zsplfile= splfile;
      }
      finally {raf.close();}
    }
    catch (IOException ie) {throw new Zmsg(ie);}
  }

  public void zwritefile() throws Zmsg
  {
    try
    {
      File folder= zsplfile.getAbsoluteFile().getParentFile();
      if (folder != null) folder.mkdirs();
      RandomAccessFile raf= new RandomAccessFile(zsplfile, "rw");
      try
      {
        raf.setLength(0);
        raf.writeUTF(zparamreport.zreportname == null ? "" : zparamreport.zreportname);
        raf.writeUTF(zparamreport.zreportdes == null ? "" : zparamreport.zreportdes);
        raf.writeUTF(zparamreport.zreportdata == null ? "" : zparamreport.zreportdata);
        Zprtparamsplent psp= (zparamsplent == null ? new Zprtparamsplent(null, false) : zparamsplent);
        raf.writeLong(psp.zexpirytime == null ? 0L : psp.zexpirytime.ztimems);
        raf.writeBoolean(psp.zkeepaftprint);
        zparampage.zwrite(raf);
        raf.writeInt(zpages.size());
        for (int pix= 0; pix < zpages.size(); pix++)
        {
          ByteArrayOutputStream bos= new ByteArrayOutputStream();
          DataOutputStream dos= new DataOutputStream(bos);
          ArrayList cmds= zpageget(pix).zcmds;
          for (int cix= 0; cix < cmds.size(); cix++) ((Zprtcmd) cmds.get(cix)).zwrite(dos);
          dos.flush();
          raf.writeInt(bos.size());
          raf.write(bos.toByteArray());
        }
      }
      finally {raf.close();}
    }
    catch (NotSerializableException nse) {throw new Zmsg(-1, "Page can not be written: " + nse);}
    catch (IOException ie) {throw new Zmsg(ie);}
  }
}
