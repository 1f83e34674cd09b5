package si.caltevik.zj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A result set with the statements that made it; base of Zdbrec. Zrecset(Zrecset) shares the
 * other's result set and statements.
 */
public class Zrecset {
    public ResultSet zresset;
    public Statement zstamen;
    public PreparedStatement zprepstm;

    public Zrecset() {
    }
    public Zrecset(Zrecset src) {
        zresset=src.zresset;
        zstamen=src.zstamen;
        zprepstm=src.zprepstm;
    }
    public void zread() throws SQLException,Zmsg {
        // a plain record set holds no field values: nothing to read (Zdbrec reads its fields)
    }
}
