/*
 * Holds one field value and converts it between forms, chosen by the type in zdd.zfdty: zsetstr
 * parses screen text, zgetstr formats it, and zdatarep writes an SQL literal. zread fills it from
 * a named ResultSet column, zprepstmset binds it to a statement parameter, and zfldupdate writes
 * it into an updatable row. Each type switch ends in a Zmsg for an unknown type.
 */
package si.caltevik.zj;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * One typed value of a record field, as its Zdbd says. CHAR holds a string, INT and DOUBLE a
 * double (INT is written as a whole number), DATE and TIMESTAMP milliseconds since 1970 where 0
 * is an empty date (SQL NULL, shown as ""), BOOLEAN true/false.
 * Type defaults: "", 0, empty date (NULL), false.
 * Text forms: numbers through the field's Zformdec, DATE yyyy-MM-dd, TIMESTAMP
 * yyyy-MM-dd HH:mm:ss, BOOLEAN true/false.
 * SQL literals (zdatarep): 'text' with ' doubled, plain numbers, DATE '...', TIMESTAMP '...',
 * TRUE/FALSE, NULL for an empty date.
 */
public class Zdbvar {
    /**
     * Gives the type, the column name (zfdname), the optional number format and the upper-case
     * flag that every conversion reads.
     */
    public Zdbd zdd;
    /**
     * Only the member that matches zdd.zfdty is read; the other three keep whatever was last
     * stored in them.
     */
    String zstrval="";
    double znumval;
    long ztimems;
    boolean zboolval;

    public Zdbvar(Zdbd dd) {
        zdd=dd;
    }
    /**
     * Makes one value per table field, in the order of ztbdd and each at its type default, so a
     * field id from a Zeil indexes both arrays.
     */
    public static Zdbvar[] zcreateary(Zdbtb tb) {
        Zdbvar[] ary=new Zdbvar[tb.ztbdd.length];
        for (int vix=0;vix<ary.length;vix++) ary[vix]=new Zdbvar(tb.ztbdd[vix]);
        return ary;
    }
    /**
     * Copies the raw members but keeps this object's zdd, so the copied value is read by this
     * field's type; the two types are not compared.
     */
    public void zset(Zdbvar src) {
        zstrval=src.zstrval;
        znumval=src.znumval;
        ztimems=src.ztimems;
        zboolval=src.zboolval;
    }
    /**
     * Leaves the same state as a fresh Zdbvar, so zgetstr then returns the same text as
     * zgetstrdft.
     */
    public void zreset() {
        zstrval="";
        znumval=0;
        ztimems=0;
        zboolval=false;
    }
    /**
     * Null counts as empty. Only non-CHAR text is trimmed, so CHAR keeps its surrounding spaces
     * and is upper-cased when zfducod is set. An empty number becomes 0, and a bad number such as
     * "12x" throws Zmsg.
     */
    public void zsetstr(String str) throws Zmsg {
        String tstr=(str==null) ?"":str.trim();
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR: zstrval=(str==null) ?"":(zdd.zfducod ?str.toUpperCase():str); return;
        case Zdbd.ZFTY_INT:
        case Zdbd.ZFTY_DOUBLE:
            try {
                znumval=(tstr.length()==0) ?0:Double.parseDouble(tstr);
            } catch (NumberFormatException ne) {
                throw new Zmsg(-1,"Invalid number: "+str);
            }
            return;
        // A malformed date does not throw: zdateparse returns 0, so the value silently becomes the
        // empty date.
        case Zdbd.ZFTY_DATE: ztimems=Ztime.zdateparse(tstr); return;
        case Zdbd.ZFTY_TIMESTAMP:
            try {
                // Timestamp.valueOf needs the full "yyyy-mm-dd hh:mm:ss" form, so a date alone
                // fails here and throws Zmsg.
                ztimems=(tstr.length()==0) ?0:Timestamp.valueOf(tstr).getTime();
            } catch (IllegalArgumentException ie) {
                throw new Zmsg(-1,"Invalid timestamp: "+str);
            }
            return;
        // Any text other than "true" in any case gives false without an error, so "yes" becomes
        // false.
        case Zdbd.ZFTY_BOOLEAN: zboolval=Boolean.parseBoolean(tstr); return;
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    /**
     * Without a Zformdec an INT is rounded by Math.round, so 2.5 shows as "3" and -2.5 as "-2".
     */
    public String zgetstr() throws Zmsg {
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR: return zstrval;
        case Zdbd.ZFTY_INT:
            if (zdd.zdecform!=null) return zdd.zdecform.zformat(znumval);
            return Long.toString(Math.round(znumval));
        case Zdbd.ZFTY_DOUBLE:
            if (zdd.zdecform!=null) return zdd.zdecform.zformat(znumval);
            // toPlainString avoids an exponent: 1.0E7 shows as "10000000" and 0.1 as "0.1".
            return BigDecimal.valueOf(znumval).toPlainString();
        case Zdbd.ZFTY_DATE: return (ztimems==0) ?"":new Ztime(ztimems).zdatestr();
        case Zdbd.ZFTY_TIMESTAMP:
            if (ztimems==0) return "";
            Ztime tm=new Ztime(ztimems);
            return tm.zdatestr()+" "+tm.zclockstr();
        case Zdbd.ZFTY_BOOLEAN: return String.valueOf(zboolval);
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    /**
     * Formats a fresh value of the same field, so it returns "" for CHAR and the date types,
     * "false" for BOOLEAN, and "0" for an INT without a format.
     */
    public String zgetstrdft() throws Zmsg {  // text of the type's default
        return new Zdbvar(zdd).zgetstr();
    }
    /**
     * These three do not check the type; for a CHAR, date or boolean field the stored number is
     * read by none of the text, SQL or JDBC methods.
     */
    public void zsetdouble(double val) {
        znumval=val;
    }
    public double zgetdouble() {
        return znumval;
    }
    public void zadddouble(double val) {
        znumval+=val;
    }
    /**
     * No Zformdec is applied here. As an example, CHAR text it's becomes 'it''s', and an INT is
     * rounded the same way as in zgetstr.
     */
    public String zdatarep() throws Zmsg {  // SQL literal
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR: return "'"+zstrval.replace("'","''")+"'";
        case Zdbd.ZFTY_INT: return Long.toString(Math.round(znumval));
        case Zdbd.ZFTY_DOUBLE: return BigDecimal.valueOf(znumval).toPlainString();
        case Zdbd.ZFTY_DATE: return (ztimems==0) ?"NULL":"DATE '"+new Ztime(ztimems).zdatestr()+"'";
        // Timestamp.toString always has a fraction part, so the literal ends in at least ".0"
        // after the seconds.
        case Zdbd.ZFTY_TIMESTAMP: return (ztimems==0) ?"NULL":"TIMESTAMP '"+new Timestamp(ztimems)+"'";
        case Zdbd.ZFTY_BOOLEAN: return zboolval ?"TRUE":"FALSE";
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    /**
     * The comparison follows this object's type only. Numbers are compared with ==, so 0.1+0.2
     * does not equal 0.3, and dates compare whole milliseconds, not only the day.
     */
    public boolean zeq(Zdbvar var2) throws Zmsg {
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR: return zstrval.equals(var2.zstrval);
        case Zdbd.ZFTY_INT:
        case Zdbd.ZFTY_DOUBLE: return znumval==var2.znumval;
        case Zdbd.ZFTY_DATE:
        case Zdbd.ZFTY_TIMESTAMP: return ztimems==var2.ztimems;
        case Zdbd.ZFTY_BOOLEAN: return zboolval==var2.zboolval;
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    /**
     * Reads the column named zdd.zfdname. An SQL NULL becomes "" for CHAR and 0 (empty) for the
     * dates; by the JDBC getters it also becomes 0 for numbers and false for booleans, which
     * cannot be told apart from real zeros.
     */
    public void zread(Zrecset recset) throws SQLException,Zmsg {  // this field's column of the current row
        ResultSet rs=recset.zresset;
        String col=zdd.zfdname;
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR:
            zstrval=rs.getString(col);
            if (zstrval==null) zstrval="";
            return;
        case Zdbd.ZFTY_INT: znumval=rs.getLong(col); return;
        case Zdbd.ZFTY_DOUBLE: znumval=rs.getDouble(col); return;
        case Zdbd.ZFTY_DATE:
            java.sql.Date dt=rs.getDate(col);
            ztimems=(dt==null) ?0:dt.getTime();
            return;
        case Zdbd.ZFTY_TIMESTAMP:
            Timestamp ts=rs.getTimestamp(col);
            ztimems=(ts==null) ?0:ts.getTime();
            return;
        case Zdbd.ZFTY_BOOLEAN: zboolval=rs.getBoolean(col); return;
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    /**
     * tagnum is the 1-based JDBC parameter index. An INT is bound rounded, and an empty date or
     * timestamp is bound as a typed NULL.
     */
    public void zprepstmset(PreparedStatement pstmt,int tagnum) throws SQLException,Zmsg {
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR: pstmt.setString(tagnum,zstrval); return;
        case Zdbd.ZFTY_INT: pstmt.setLong(tagnum,Math.round(znumval)); return;
        case Zdbd.ZFTY_DOUBLE: pstmt.setDouble(tagnum,znumval); return;
        case Zdbd.ZFTY_DATE:
            if (ztimems==0) pstmt.setNull(tagnum,Types.DATE);
            else pstmt.setDate(tagnum,new java.sql.Date(ztimems));
            return;
        case Zdbd.ZFTY_TIMESTAMP:
            if (ztimems==0) pstmt.setNull(tagnum,Types.TIMESTAMP);
            else pstmt.setTimestamp(tagnum,new Timestamp(ztimems));
            return;
        case Zdbd.ZFTY_BOOLEAN: pstmt.setBoolean(tagnum,zboolval); return;
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    /**
     * Binds the type default, so a date or timestamp field binds NULL and a CHAR field binds "".
     */
    public void zprepstmsetdft(PreparedStatement pstmt,int tagnum) throws SQLException,Zmsg {
        new Zdbvar(zdd).zprepstmset(pstmt,tagnum);
    }
    /**
     * Only changes the current row of rec's zresset; by JDBC the change reaches the database when
     * updateRow or insertRow is called on that result set afterwards.
     */
    public void zfldupdate(Zdbrec rec) throws SQLException,Zmsg {  // into the current row of rec's result set
        ResultSet rs=rec.zresset;
        String col=zdd.zfdname;
        switch (zdd.zfdty) {
        case Zdbd.ZFTY_CHAR: rs.updateString(col,zstrval); return;
        case Zdbd.ZFTY_INT: rs.updateLong(col,Math.round(znumval)); return;
        case Zdbd.ZFTY_DOUBLE: rs.updateDouble(col,znumval); return;
        case Zdbd.ZFTY_DATE:
            if (ztimems==0) rs.updateNull(col);
            else rs.updateDate(col,new java.sql.Date(ztimems));
            return;
        case Zdbd.ZFTY_TIMESTAMP:
            if (ztimems==0) rs.updateNull(col);
            else rs.updateTimestamp(col,new Timestamp(ztimems));
            return;
        case Zdbd.ZFTY_BOOLEAN: rs.updateBoolean(col,zboolval); return;
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
}
