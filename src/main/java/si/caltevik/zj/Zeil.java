package si.caltevik.zj;

/**
 * A list of field ids (indexes into a table's fields); Zeil() is the empty list.
 */
public class Zeil {
    public int[] zeil;

    public Zeil() {
        zeil=new int[0];
    }
    public Zeil(int[] ids) {
        zeil=ids;
    }
    public boolean zfound(int id) {
        for (int eix=0;eix<zeil.length;eix++) {
            if (zeil[eix]==id) return true;
        }
        return false;
    }
}
