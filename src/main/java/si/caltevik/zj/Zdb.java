/*
 * Static helper for running raw SQL update text through a Zdbconn.
 */
package si.caltevik.zj;

import java.sql.SQLException;
import java.sql.Statement;

public class Zdb {
    public Zdbd[] zdd;

    /**
     * Runs one update and closes the statement in the finally block, so the statement is released
     * even when executeUpdate throws.
     */
    public static void zsqlupdate(Zdbconn dbc,String sqlstr) throws SQLException {
        Statement sttm=dbc.createStatement();
        try {
            sttm.executeUpdate(sqlstr);
        } finally {
            sttm.close();
        }
    }
    public static void ztbupdate(Zdbtb dbtb,Zdbvar dbvar) {
        String sqlstr="Alter table "+dbtb.ztbname+" modify (";
        sqlstr+=dbvar.zdd.zfdname;
    }
}
