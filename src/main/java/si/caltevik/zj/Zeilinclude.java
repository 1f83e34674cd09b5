package si.caltevik.zj;

/**
 * The fields to take (Zdbrec.zsqlinsert, zsqlupdate).
 */
public class Zeilinclude extends Zeil {
    public Zeilinclude(int[] ids) {
        super(ids);
    }
}
