/*
 * Holds one row of a table described by Zdbtb, with zdbvar indexed the same as the table's ztbdd,
 * and turns that row into SQL. Key-based statements put a ? for each primary-key column and bind
 * the values in the same column order, so the text and the bindings stay in step. Queries keep
 * their statement in zstamen and their result in zresset, both inherited from Zrecset. The field
 * methods and zrowupdate then work on the result set's current row.
 */
package si.caltevik.zj;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import si.caltevik.zw.Zscrobj;

public class Zdbrec extends Zrecset {
    public Zdbtb zdbtb;  //table definition
    public Zdbvar[] zdbvar;  //field values

    /**
     * Shares the table definition but makes new value holders, then copies each value into them.
     */
    public Zdbrec(Zdbrec srcobj) {
        zdbtb=srcobj.zdbtb;
        zdbvar=Zdbvar.zcreateary(zdbtb);
        zcopydata(srcobj);
    }
    public Zdbrec(Zdbtb tb) {
        zdbtb=tb;
        zdbvar=Zdbvar.zcreateary(tb);
    }
    /**
     * Only the superclass state comes from recset; zdbtb and zdbvar are not set here.
     */
    public Zdbrec(Zrecset recset) throws SQLException,Zmsg {
        super(recset);
    }
    /**
     * Loops over the source's length, so this record needs at least as many values, as when both
     * records come from the same table.
     */
    public void zcopydata(Zdbrec src) {
        for (int vix=0;vix<src.zdbvar.length;vix++) {
            zdbvar[vix].zset(src.zdbvar[vix]);
        }
    }
    public String zdatarep(int fidx) throws Zmsg {
        return zdbvar[fidx].zdatarep();
    }
    public String zdftval(int fidx) throws Zmsg {
        return zdbvar[fidx].zgetstrdft();
    }
    public void zfldadddecimal(Zdbvar column,Znumdec val) throws SQLException,Zmsg {
    	zfldadddouble(column,val.zvaldouble());
    }
    /**
     * Adds to the held value, then writes the new total into the current result-set row by column
     * name; for example, 10.0 plus 2.5 stores 12.5. The row reaches the database only when
     * zrowupdate calls updateRow.
     */
    public void zfldadddouble(Zdbvar column,double val) throws SQLException,Zmsg {
    	column.zadddouble(val);
    	zresset.updateDouble(column.zdd.zfdname,column.zgetdouble());
    }
    public void zfldadddouble(int columnid,double val) throws SQLException,Zmsg {
    	zfldadddouble(zdbvar[columnid],val);
    }
    public void zfldreplacedecimal(Zdbvar column,Znumdec val) throws SQLException,Zmsg {
    	zfldreplacedouble(column,val.zvaldouble());
    }
    /**
     * Works the same way as adding, but the value is overwritten rather than summed.
     */
    public void zfldreplacedouble(Zdbvar column,double val) throws SQLException,Zmsg {
    	column.zsetdouble(val);
    	zresset.updateDouble(column.zdd.zfdname,column.zgetdouble());
    }
    public void zfldreplacedouble(int columnid,double val) throws SQLException,Zmsg {
    	zfldreplacedouble(zdbvar[columnid],val);
    }
    /**
     * Sets the value from text, then lets the column write itself into this record's result set.
     */
    public void zfldreplacestr(Zdbvar column,String str) throws SQLException,Zmsg {
    	column.zsetstr(str);
    	column.zfldupdate(this);
    }
    public void zfldupdate(Zdbvar column) throws SQLException,Zmsg {
    	column.zfldupdate(this);
    }
    public void zfldupdate(int columnid) throws SQLException,Zmsg {
    	zfldupdate(zdbvar[columnid]);
    }
    /**
     * Binds the key values starting from placeholder 1 and returns the number of rows deleted; the
     * statement is kept in zstamen.
     */
    public int zdelete(Zdbconn dbc) throws SQLException,Zmsg {
        String qstr="DELETE "+zdbtb.ztbname+" WHERE "+zkeyexpprepmake();
        PreparedStatement pstmt=dbc.prepareStatement(qstr);
        zkeyprepstmset(pstmt,0);
        zstamen=pstmt;
        return pstmt.executeUpdate();
    }
    /**
     * With key columns ID and SEQ this yields "ID=? AND SEQ=?"; columns outside the key are
     * skipped.
     */
    private String zkeyexpprepmake() {
        Zdbd[] dd=zdbtb.ztbdd;
        String rs="";
        boolean firstsetfield=true;
        for (int fidx=0;fidx<dd.length;fidx++) {
            if (dd[fidx].zisprikey) {
                if (firstsetfield) firstsetfield=false;
                else rs+=" AND ";
                rs+=dd[fidx].zfdname+"=?";
            }
        }
        return rs;
    }
    /**
     * tagnum is the last placeholder already used. Keys are bound in the same column order as
     * zkeyexpprepmake, so each value lands on its own ?, and the last index bound is returned.
     */
    private int zkeyprepstmset(PreparedStatement pstmt,int tagnum) throws SQLException,Zmsg {
        Zdbd[] dd=zdbtb.ztbdd;
        for (int fidx=0;fidx<dd.length;fidx++) {
            if (dd[fidx].zisprikey) zdbvar[fidx].zprepstmset(pstmt,++tagnum);
        }
        return tagnum;
    }
    /**
     * Compares position by position and returns false at the first differing value; rec2 must have
     * at least as many values.
     */
    public boolean zeq(Zdbrec rec2) throws Zmsg {
        for (int fidx=0;fidx<zdbvar.length;fidx++) {
            if (!(zdbvar[fidx].zeq(rec2.zdbvar[fidx]))) return false;
        }
        return true;
    }
    /**
     * Works like zkeyexpprepmake, but writes each key's value text from zdatarep into the string
     * instead of a placeholder; zstmDeleteMake and zstmSelectMake use it.
     */
    public String zkeyexpmake() throws Zmsg {
        Zdbd[] dd=zdbtb.ztbdd;
        String rs="";
        boolean firstsetfield=true;
        for (int fidx=0;fidx<dd.length;fidx++) {
            Zdbd fdd=dd[fidx];
            if (fdd.zisprikey) {
                if (firstsetfield) firstsetfield=false;
                else rs+=" AND ";
                rs+=fdd.zfdname+"="+zdatarep(fidx);
            }
        }
        return rs;
    }
    /**
     * Each key column must appear in keylist, and its value is taken from keydata at the same
     * position. For example, ids {3,0} with data {"B","A"} set column 0 to "A" and column 3 to
     * "B". Listed columns that are not keys are ignored, and a key column that is not listed
     * throws Zmsg.
     */
    public void zprikeyset(Zeil keylist,String[] keydata) throws Zmsg {
        Zdbd[] dd=zdbtb.ztbdd;
        int[] keycolids=keylist.zeil;
        for (int fidx=0;fidx<dd.length;fidx++) {
            Zdbd fdd=dd[fidx];
            if (fdd.zisprikey) {
                int dataidx=-1;
                int kidx;
                for (kidx=0;kidx<keycolids.length;kidx++) {
                    dataidx++;
                    if (keycolids[kidx]==fidx) {
                        zdbvar[fidx].zsetstr(keydata[dataidx]);
                        break;
                    }
                }
                if (kidx>=keycolids.length) throw new Zmsg(-1,"Key field data missing in zsetprikey().");
            }
        }
    }
    public void zprikeyset(int[] keycolids,String[] keydata) throws Zmsg {
        Zdbd[] dd=zdbtb.ztbdd;
        for (int fidx=0;fidx<dd.length;fidx++) {
            Zdbd fdd=dd[fidx];
            if (fdd.zisprikey) {
                int kidx;
                for (kidx=0;kidx<keycolids.length;kidx++) {
                    if (keycolids[kidx]==fidx) {
                        zdbvar[fidx].zsetstr(keydata[kidx]);
                        break;
                    }
                }
                if (kidx>=keycolids.length) throw new Zmsg(-1,"Key field data missing in zsetprikey().");
            }
        }
    }
    @Override
    public void zread() throws SQLException,Zmsg {
        for (int vix=0;vix<zdbvar.length;vix++) zdbvar[vix].zread(this);
    }
    public void zreset() {
        for (int vix=0;vix<zdbvar.length;vix++) zdbvar[vix].zreset();
    }
    /**
     * Selects every row using the given JDBC scroll and concurrency types, and leaves the result
     * set open in zresset for the caller to move through.
     */
    public void zresqueryall(Zdbconn dbc,int resultSetType,int resultSetConcurrency)
    throws SQLException,Zmsg {
        String qstr="SELECT * FROM "+zdbtb.ztbname;
        zstamen=dbc.createStatement(resultSetType,resultSetConcurrency);
        zresset=zstamen.executeQuery(qstr);
    }
    /**
     * Selects the row whose key matches the current key values, so the key fields must be set
     * first, for example by zprikeyset.
     */
    public void zresquerysingle(Zdbconn dbc,int resultSetType,int resultSetConcurrency)
    throws SQLException,Zmsg {
        String qstr="SELECT * FROM "+zdbtb.ztbname+" WHERE "+zkeyexpprepmake();
        PreparedStatement pstmt=dbc.prepareStatement(qstr,resultSetType,resultSetConcurrency);
        zkeyprepstmset(pstmt,0);
        zstamen=pstmt;
        zresset=pstmt.executeQuery();
    }
    public void zresquerysingle(Zdbconn dbc)
    throws SQLException,Zmsg {
        String qstr="SELECT * FROM "+zdbtb.ztbname+" WHERE "+zkeyexpprepmake();
        PreparedStatement pstmt=dbc.prepareStatement(qstr);
        zkeyprepstmset(pstmt,0);
        zstamen=pstmt;
        zresset=pstmt.executeQuery();
    }
    public String zrowdata() throws Zmsg {
        // The row text is a \1 marker followed by each value ended by \2; values "A" and "B" give
        // "\1A\2B\2".
        String rowstr="\1";
        for (int vix=0;vix<zdbvar.length;vix++) {
            rowstr+=zdbvar[vix].zgetstr()+"\2";
        }
        return rowstr;
    }
    public void zrowdelete() throws SQLException {
        zresset.deleteRow();
    }
    public void zrowupdate() throws SQLException {
        zresset.updateRow();
    }
    /**
     * The screen reads its input first, then each screen field's data is copied into the value at
     * the same index, so the screen fields must follow the table's column order.
     */
    public void zscrget(Zscrobj scr) throws SQLException,Zmsg {
        scr.zscrget();
        for (int vix=0;vix<zdbvar.length;vix++) zdbvar[vix].zset(scr.zdbscr.zscrf[vix].zdata);
    }
    public void zsqlinsert(Zdbconn dbc,Zeil eilist,boolean isinclude)
    throws SQLException,Zmsg {
        zprepstm=zsqlinsertprep(dbc,eilist,isinclude);
        zprepstm.executeUpdate();
    }
    public void zsqlinsert(Zdbconn dbc,Zeilexclude excludelist)
    throws SQLException,Zmsg {
        zsqlinsert(dbc,excludelist,false);
    }
    public void zsqlinsert(Zdbconn dbc,Zeilinclude includelist)
    throws SQLException,Zmsg {
        zsqlinsert(dbc,includelist,true);
    }
    public void zsqlinsert(Zdbconn dbc)
    throws SQLException,Zmsg {
        zsqlinsert(dbc,new Zeil(),false);
    }
    /**
     * Every column gets a placeholder at its index plus one; the list only decides whether that
     * column is bound with its value or with its default. With an include list, listed columns get
     * values and the others get defaults. With an exclude list, listed columns get defaults and
     * the others get values. The statement is returned without being executed.
     */
    public PreparedStatement zsqlinsertprep(Zdbconn dbc,Zeil eilist,boolean isinclude)
    throws SQLException,Zmsg {
        Zdbd[] dd=zdbtb.ztbdd;
        String rs="INSERT INTO "+zdbtb.ztbname+" SET ";
        for (int fidx=0;fidx<dd.length;fidx++) {
            if (fidx!=0) rs+=",";
            rs+=dd[fidx].zfdname+" = ?";
        }
        PreparedStatement pstmt=dbc.prepareStatement(rs);
        for (int fidx=0;fidx<dd.length;fidx++) {
            if (eilist.zfound(fidx)) {
            	if (isinclude) {
            		zdbvar[fidx].zprepstmset(pstmt,fidx+1);
            	} else { // exclude
            		zdbvar[fidx].zprepstmsetdft(pstmt,fidx+1);
            	}
            } else {
            	if (isinclude) { // leave it out, to be filled with default
            		zdbvar[fidx].zprepstmsetdft(pstmt,fidx+1);
            	} else { // include it not on exclude list
            		zdbvar[fidx].zprepstmset(pstmt,fidx+1);
            	}
            }
        }
        return pstmt;
    }
    public void zsqlupdate(Zdbconn dbc,Zeil eil,boolean isinclude)
    throws SQLException,Zmsg {
        zprepstm=zsqlupdateprep(dbc,eil,isinclude);
        zprepstm.executeUpdate();
    }
    public void zsqlupdate(Zdbconn dbc,Zeilinclude inclist)
    throws SQLException,Zmsg {
        zsqlupdate(dbc,inclist,true);
    }
    public void zsqlupdate(Zdbconn dbc,Zeilexclude exclist)
    throws SQLException,Zmsg {
        zsqlupdate(dbc,exclist,false);
    }
    public void zsqlupdate(Zdbconn dbc)
    throws SQLException,Zmsg {
        zsqlupdate(dbc,new Zeil(),false);
    }
    public PreparedStatement zsqlupdateprep(Zdbconn dbc,Zeil eilfields,boolean isinclude)
    throws SQLException,Zmsg {
        Zdbd[] dd=zdbtb.ztbdd;
        String rs="UPDATE "+zdbtb.ztbname+" SET ";
        boolean firstsetfield=true;
        for (int fidx=0;fidx<dd.length;fidx++) {
            // An include list selects the listed columns and an exclude list selects the unlisted
            // ones. Key columns never go in SET because they form the WHERE clause.
            boolean selected=(isinclude==eilfields.zfound(fidx));
            if (selected) {
                Zdbd fdd=dd[fidx];
                if (!fdd.zisprikey) {
                    if (firstsetfield) firstsetfield=false;
                    else rs+=",";
                    rs+=fdd.zfdname+"=?";
                }
            }
        }
        rs+=" WHERE "+zkeyexpprepmake();
        PreparedStatement pstmt=dbc.prepareStatement(rs);
        int tagnum=0;
        // This pass repeats the first pass's selection so the bound values match the SET
        // placeholders. For columns ID (key), NAME and QTY with include list {2}, the text is
        // "UPDATE T SET QTY=? WHERE ID=?", binding QTY at 1 and ID at 2.
        for (int fidx=0;fidx<dd.length;fidx++) {
            boolean selected=(isinclude==eilfields.zfound(fidx));
            if (selected) {
                Zdbd fdd=dd[fidx];
                if (!fdd.zisprikey) zdbvar[fidx].zprepstmset(pstmt,++tagnum);
            }
        }
        zkeyprepstmset(pstmt,tagnum);
        return pstmt;
    }
    /**
     * Builds the statement as plain text with the key values written in rather than bound.
     */
    public String zstmDeleteMake() throws Zmsg {
        return "DELETE "+zdbtb.ztbname+" WHERE "+zkeyexpmake();
    }
    public String zstmSelectMake() throws Zmsg {
        return "SELECT * FROM "+zdbtb.ztbname+" WHERE "+zkeyexpmake();
    }
	public String ztbnameget() {
		return zdbtb.ztbname;
	}
}
