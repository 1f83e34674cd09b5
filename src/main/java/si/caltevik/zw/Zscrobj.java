package si.caltevik.zw;

import si.caltevik.zj.Zdbscr;
import si.caltevik.zj.Zmsg;

/**
 * A screen object: the screen fields of one record (Zdbrec.zscrget reads it).
 */
public class Zscrobj {
    public Zdbscr zdbscr;

    public Zscrobj(Zdbscr dbscr) {
        zdbscr=dbscr;
    }
    public void zscrget() throws Zmsg {  // screen into the fields' data
        zdbscr.zscrget();
    }
}
