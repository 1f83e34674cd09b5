/*
 * Sets up an applet fixed to the zh/HK locale. Both constructors finish in zaaini, which records
 * the newest instance in the static tjapplet and installs its resource bundle and font as the
 * defaults Zjapplet uses.
 */
package si.caltevik.util;

import java.sql.SQLException;

import si.caltevik.zj.Zlistresourcebundle;
import si.caltevik.zj.Zmsg;
import si.caltevik.zj.Zuti;
import si.caltevik.zw.Zjapplet;

public class Tjapplet extends Zjapplet {
    public Zlistresourcebundle trscbun;
    public static Tjapplet tjapplet;
    public Tjapplet() {
        super("zh","HK");
        zaaini();
    }
    public Tjapplet(int threadIds) {
        super("zh","HK",threadIds);
        zaaini();
    }
    void zaaini() {
        tjapplet=this;
        trscbun=new JetResourceBundle_zh_HK();
        zdftrscbundle=trscbun;
        zdftfont=Zuti.zgetchifont(14);
    }
    @Override
    public void zinit() throws SQLException,Zmsg {
        super.zinit();
    }
}
