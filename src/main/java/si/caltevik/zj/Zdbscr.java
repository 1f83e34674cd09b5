/*
 * Mirrors a table on screen with one Zdbscrf per column, each made by the table's zcrescrf and
 * indexed the same as a Zdbrec's zdbvar. The methods loop over those index pairs to move data
 * between screen fields and record values.
 */
package si.caltevik.zj;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

public class Zdbscr {
    public Zdbscrf[] zscrf;
    public Zdbscr(Zdbtb tb) {
        Zdbd[] dd=tb.ztbdd;
        zscrf=new Zdbscrf[dd.length];
        for (int fix=0;fix<dd.length;fix++) zscrf[fix]=tb.zcrescrf(fix);
    }
    /**
     * Lays out prompt and field in pairs, so n columns give 2n components; 3 columns give p0, f0,
     * p1, f1, p2, f2.
     */
    public Component[] zcreateScrAry() {
        int numdbf=zscrf.length;
        Component[] ary=new Component[numdbf*2];
        int aix=0;
        for (int fix=0;fix<numdbf;fix++) {
            ary[aix]=zscrf[fix].zprompt;
            aix++;
            ary[aix]=zscrf[fix].zfield;
            aix++;
        }
        return ary;
    }
    public void zdataset(Zdbrec rec) throws Zmsg {// Overall
        for (int fix=0;fix<zscrf.length;fix++) zscrf[fix].zsetdata(rec.zdbvar[fix]);
    }
    public void zinit(Container parent,Font font,Zlistresourcebundle rscbun) throws Zmsg {
        for (int fix=0;fix<zscrf.length;fix++) zscrf[fix].zinit(parent,font,rscbun);
    }
    /**
     * Walks the record's value count, so the screen needs at least as many fields.
     */
    public void zscrget(Zdbrec dbrec) throws Zmsg {// From screen to record
        Zdbvar[] targetvar=dbrec.zdbvar;
        for (int vix=0;vix<targetvar.length;vix++)  zscrf[vix].zget(targetvar[vix]);
    }
    public void zscrget() throws Zmsg { // Overall
        for (int fix=0;fix<zscrf.length;fix++) zscrf[fix].zget();
    }
    public void zscrset(Zdbrec rec) throws Zmsg {
        for (int fix=0;fix<zscrf.length;fix++) zscrf[fix].zset(rec.zdbvar[fix]);
    }
    public void zscrshow() throws Zmsg {
        for (int fix=0;fix<zscrf.length;fix++) zscrf[fix].zsetscr();
    }
}
