package si.caltevik.zj;

/**
 * The fields to leave out (Zdbrec.zsqlinsert, zsqlupdate).
 */
public class Zeilexclude extends Zeil {
    public Zeilexclude(int[] ids) {
        super(ids);
    }
}
