package si.caltevik.zj;

/**
 * A table definition: its name and its fields.
 */
public class Zdbtb {
    public String ztbname;
    public Zdbd[] ztbdd;

    public Zdbtb(String tbname,Zdbd[] tbdd) {
        ztbname=tbname;
        ztbdd=tbdd;
    }
    public Zdbscrf zcrescrf(int fidx) {  // screen field of field fidx
        return new Zdbscrf(ztbdd[fidx]);
    }
}
