/*
 * Tests Zdbrec against an in-memory H2 table T6 keyed on CODE and NO, with one column of each
 * field type: inserts and updates limited by include and exclude lists, whole-table queries,
 * deletes, SQL literals, the row data string, key setting, updates through an updatable result
 * set, field definitions, an upper-case field and the binding to a Zdbscr screen. setUp builds a
 * fresh table and Zdbtb for each test, and rec, fetch and count build records and read the table
 * back.
 */
package si.caltevik.zj;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import si.caltevik.zw.Zscrobj;

public class ZdbrecTest {
    /**
     * Field indexes, in the order of the Zdbd array in setUp and of T6's columns.
     */
    static final int CODE=0,NO=1,QTY=2,AMT=3,DT=4,TS=5,OK=6;
    Connection conn;
    Zdbconn dbc;
    Zdbtb tb;

    /**
     * Copies dd with true and the remaining arguments at -1 or null; the tests wrap the two
     * primary key fields with it.
     */
    static Zdbd key(Zdbd dd) {
        return new Zdbd(dd,true,null,-1,-1,-1,-1,null,-1,-1);
    }
    @Before
    public void setUp() throws Exception {
        // An unnamed H2 in-memory database belongs to this connection alone and disappears when it
        // closes, so each test starts empty.
        conn=DriverManager.getConnection("jdbc:h2:mem:");
        conn.createStatement().execute("CREATE TABLE T6 (CODE VARCHAR(8),NO INT,QTY INT,"
            +"AMT DECIMAL(9,2),DT DATE,TS TIMESTAMP,OK BOOLEAN,PRIMARY KEY(CODE,NO))");
        dbc=new Zdbconn(conn);
        tb=new Zdbtb("T6",new Zdbd[] {
            key(new Zdbd("CODE",Zdbd.ZFTY_CHAR,false,8,0,"Code",0,-1)),
            key(new Zdbd("NO",Zdbd.ZFTY_INT,false,5,0,"No",0,-1)),
            new Zdbd("QTY",Zdbd.ZFTY_INT,false,5,0,"Qty",0,-1),
            new Zdbd("AMT",Zdbd.ZFTY_DOUBLE,false,9,2,"Amount",0,-1),
            new Zdbd("DT",Zdbd.ZFTY_DATE,false,10,0,"Date",0,-1),
            new Zdbd("TS",Zdbd.ZFTY_TIMESTAMP,false,19,0,"Time",0,-1),
            new Zdbd("OK",Zdbd.ZFTY_BOOLEAN,false,5,0,"Ok",0,-1)});
    }
    @After
    public void tearDown() throws Exception {
        dbc.close();
    }
    Zdbrec rec(String... vals) throws Zmsg {
        Zdbrec rec=new Zdbrec(tb);
        for (int vix=0;vix<vals.length;vix++) rec.zdbvar[vix].zsetstr(vals[vix]);
        return rec;
    }
    Zdbrec fetch(String code,String no) throws Exception {
        Zdbrec rec=rec(code,no);
        // Queries the row by the key held in the record; the assert fails the test when no row
        // matches, and zread copies the row into zdbvar.
        rec.zresquerysingle(dbc);
        assertTrue(rec.zresset.next());
        rec.zread();
        return rec;
    }
    int count() throws Exception {
        ResultSet rs=conn.createStatement().executeQuery("SELECT COUNT(*) FROM T6");
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void insertQueryUpdateDelete() throws Exception {
        Zdbrec a=rec("A","1","3","10.5","2024-01-31","2024-01-31 13:45:00","true");
        a.zsqlinsert(dbc);
        Zdbrec got=fetch("A","1");
        assertTrue(got.zeq(a));
        // include: left-out fields get the type's default
        rec("B","2","7","2.25","2024-02-01","2024-02-01 08:00:00","true")
            .zsqlinsert(dbc,new Zeilinclude(new int[] {CODE,NO,AMT}));
        // With only CODE, NO and AMT written, the other fields read back as their type's default:
        // 0 for QTY, empty date and timestamp, false for OK.
        assertTrue(fetch("B","2").zeq(rec("B","2","0","2.25","","","false")));
        rec("C","3","7","2.25","2024-02-01","2024-02-01 08:00:00","true")
            .zsqlinsert(dbc,new Zeilexclude(new int[] {QTY,AMT,TS}));
        assertTrue(fetch("C","3").zeq(rec("C","3","0","0","2024-02-01","","true")));

        Zdbrec u=rec("A","1","4","11","2025-03-01","2025-03-01 10:00:00","false");
        u.zsqlupdate(dbc);
        assertTrue(fetch("A","1").zeq(u));
        Zdbrec u2=rec("A","1","5","12","","","true");
        u2.zsqlupdate(dbc,new Zeilinclude(new int[] {QTY,AMT}));
        assertTrue(fetch("A","1").zeq(rec("A","1","5","12","2025-03-01","2025-03-01 10:00:00","false")));
        u2.zsqlupdate(dbc,new Zeilexclude(new int[] {QTY,DT,TS}));
        // Excluding QTY, DT and TS writes OK as true and AMT as 12, while u2's empty date and time
        // are not written, so the 2025 values stay.
        assertTrue(fetch("A","1").zeq(rec("A","1","5","12","2025-03-01","2025-03-01 10:00:00","true")));

        Zdbrec all=new Zdbrec(tb);
        all.zresqueryall(dbc,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
        String codes="";
        while (all.zresset.next()) {
            all.zread();
            codes+=all.zdbvar[CODE].zgetstr();
        }
        assertEquals("ABC",codes);
        assertEquals(1,rec("B","2").zdelete(dbc));
        // zdelete returns the number of rows deleted: 1 for an existing key, 0 for a missing one,
        // leaving A and C.
        assertEquals(0,rec("B","9").zdelete(dbc));
        assertEquals(2,count());
    }

    @Test
    public void literalsAndRecordData() throws Exception {
        Zdbrec r=rec("O'K","7","3","12.5","2024-01-31","2024-01-31 13:45:00","true");
        r.zsqlinsert(dbc);
        // The quote in O'K is doubled in the literal, and the key condition follows the table's
        // field order.
        assertEquals("SELECT * FROM T6 WHERE CODE='O''K' AND NO=7",r.zstmSelectMake());
        // Decimals appear unformatted here (12.5, not 12.50) and the timestamp carries a .0
        // fraction; compare with zrowdata below.
        String[] reps= {"3","12.5","DATE '2024-01-31'","TIMESTAMP '2024-01-31 13:45:00.0'","TRUE"};
        String where="";
        for (int fix=QTY;fix<=OK;fix++) {
            assertEquals(reps[fix-QTY],r.zdatarep(fix));
            where+=" AND "+tb.ztbdd[fix].zfdname+"="+r.zdatarep(fix);
        }
        // H2 takes every literal: the row is found by them
        assertTrue(conn.createStatement().executeQuery(r.zstmSelectMake()+where).next());
        assertEquals("NULL",rec("X","1").zdatarep(DT));

        Zdbrec c=new Zdbrec(r);
        assertTrue(c.zeq(r));
        c.zdbvar[TS].zsetstr("2024-01-31 13:45:01");
        assertFalse(c.zeq(r));
        // Octal escapes: \1 is character 1, opening the data, and \002 is character 2, ending each
        // field, so "\0027" is that separator followed by 7; here the decimal shows as 12.50 and
        // the timestamp has no fraction.
        assertEquals("\1O'K\0027\0023\00212.50\0022024-01-31\0022024-01-31 13:45:00\002true\002",r.zrowdata());
        c.zreset();
        // After zreset: empty code, 0 for NO and QTY, 0.00 for AMT, empty date and timestamp,
        // false for OK.
        assertEquals("\1\2"+"0\2"+"0\2"+"0.00\2\2\2false\2",c.zrowdata());
        assertEquals("0.00",c.zdftval(AMT));
        try {
            c.zdbvar[QTY].zsetstr("4x");
            fail();
        } catch (Zmsg zm) {
            assertEquals("Invalid number: 4x",zm.zmsgs);
        }
    }

    @Test
    public void sqlUpdateClosesItsStatement() throws Exception {
        // Keeps the last statement spy created, so it can be checked after zsqlupdate returns and
        // after it throws.
        final Statement[] made=new Statement[1];
        Zdbconn spy=new Zdbconn(conn) {
            public Statement createStatement() throws SQLException {
                return made[0]=super.createStatement();
            }
        };
        rec("A","1","3","10.5","2024-01-31","2024-01-31 13:45:00","true").zsqlinsert(dbc);
        Zdb.zsqlupdate(spy,"DELETE FROM T6");
        assertEquals(0,count());
        assertTrue(made[0].isClosed());
        try {
            Zdb.zsqlupdate(spy,"DELETE FROM NOSUCH");
            fail();
        } catch (SQLException se) {
            assertTrue(made[0].isClosed());
        }
    }

    @Test
    public void prikeyset() throws Exception {
        Zdbrec r=new Zdbrec(tb);
        // Values pair with the indexes given, so NO gets 9 and CODE gets K; the expression lists
        // the keys in table order.
        r.zprikeyset(new int[] {NO,CODE},new String[] {"9","K"});
        assertEquals("CODE='K' AND NO=9",r.zkeyexpmake());
        // With an include list, AMT is among the fields given, but only the key fields CODE and NO
        // appear in the expression.
        r.zprikeyset(new Zeilinclude(new int[] {NO,AMT,CODE}),new String[] {"8","1","L"});
        assertEquals("CODE='L' AND NO=8",r.zkeyexpmake());
        try {
            r.zprikeyset(new int[] {CODE},new String[] {"M"});
            fail();
        } catch (Zmsg zm) {
            assertEquals("Key field data missing in zsetprikey().",zm.zmsgs);
        }
        try {
            r.zprikeyset(new Zeil(),new String[0]);
            fail();
        } catch (Zmsg zm) {
            assertEquals("Key field data missing in zsetprikey().",zm.zmsgs);
        }
    }

    @Test
    public void updatableResultSet() throws Exception {
        rec("A","1","3","10.5","2024-01-31","","true").zsqlinsert(dbc);
        Zdbrec r=rec("A","1");
        // CONCUR_UPDATABLE lets zrowupdate and zrowdelete change the row through the result set.
        r.zresquerysingle(dbc,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_UPDATABLE);
        assertTrue(r.zresset.next());
        r.zread();
        // 10.5 + 1.25 gives 11.75; QTY is replaced by 4 and DT by the given date string.
        r.zfldadddouble(AMT,1.25);
        r.zfldreplacedouble(QTY,4);
        r.zfldreplacestr(r.zdbvar[DT],"2025-02-01");
        r.zrowupdate();
        assertTrue(fetch("A","1").zeq(rec("A","1","4","11.75","2025-02-01","","true")));

        r.zresquerysingle(dbc,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_UPDATABLE);
        assertTrue(r.zresset.next());
        r.zrowdelete();
        assertEquals(0,count());
    }

    @Test
    public void fieldDefinition() throws Exception {
        String[] tys= {"CHAR","FIXED","FIXED","DATE","TIMESTAMP","FIX"};
        // tys[ty-1] is the type string expected for each code from ZFTY_CHAR to ZFTY_BOOLEAN; code
        // 7 below is rejected.
        for (int ty=Zdbd.ZFTY_CHAR;ty<=Zdbd.ZFTY_BOOLEAN;ty++)
            assertEquals(tys[ty-1],new Zdbd("F",ty,false,5,0,"F",0,-1).zddtystr());
        try {
            new Zdbd("F",7,false,5,0,"F",0,-1).zddtystr();
            fail();
        } catch (Zmsg zm) {
            assertEquals("Invalid data type.",zm.zmsgs);
        }
        // The format follows each field's decimals: AMT with 2 shows 1234.50, QTY with 0 rounds
        // 41.6 to 42, and a char field has none.
        assertEquals("1234.50",tb.ztbdd[AMT].zdecform.zformat(1234.5));
        assertEquals("42",tb.ztbdd[QTY].zdecform.zformat(41.6));
        assertNull(tb.ztbdd[CODE].zdecform);
    }

    @Test
    public void upperCaseOnlyFieldKeepsUpperCase() throws Exception {
        conn.createStatement().execute("CREATE TABLE UC (CODE VARCHAR(8),NAME VARCHAR(8),PRIMARY KEY(CODE))");
        // CODE gets true as its third argument; the rows read back show it upper-cased whether set
        // by zsetstr or taken from the screen, while NAME keeps its case.
        Zdbtb uc=new Zdbtb("UC",new Zdbd[] {
            key(new Zdbd("CODE",Zdbd.ZFTY_CHAR,true,8,0,"Code",0,-1)),
            new Zdbd("NAME",Zdbd.ZFTY_CHAR,false,8,0,"Name",0,-1)});
        Zdbrec r=new Zdbrec(uc);
        r.zdbvar[0].zsetstr("lj9");
        r.zdbvar[1].zsetstr("Bolt");
        r.zsqlinsert(dbc);
        Zdbscr scr=new Zdbscr(uc);
        scr.zinit(new JPanel(),null,Zrscbun.zrscbun);
        scr.zscrf[0].zfield.setText("ab1");
        scr.zscrf[1].zfield.setText("Nut");
        Zdbrec s=new Zdbrec(uc);
        scr.zscrget(s);
        s.zsqlinsert(dbc);
        ResultSet rs=conn.createStatement().executeQuery("SELECT CODE,NAME FROM UC ORDER BY CODE");
        String rows="";
        while (rs.next()) rows+=rs.getString(1)+"/"+rs.getString(2)+" ";
        assertEquals("AB1/Nut LJ9/Bolt ",rows);
    }

    @Test
    public void screenBinding() throws Exception {
        // The bundle translates only "Amount"; prompts without an entry, like Code, keep their
        // text.
        Zlistresourcebundle bun=new Zlistresourcebundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"Amount","Betrag"}};
            }
        };
        Zdbscr scr=new Zdbscr(tb);
        JPanel panel=new JPanel();
        scr.zinit(panel,null,bun);
        // Seven fields give 14 components, with the field of index i at position 2*i+1.
        assertEquals(14,panel.getComponentCount());
        assertEquals("Betrag",scr.zscrf[AMT].zprompt.getText());
        assertEquals("Code",scr.zscrf[CODE].zprompt.getText());
        assertSame(scr.zscrf[AMT].zfield,panel.getComponent(2*AMT+1));

        Zdbrec r=rec("A","1","3","10.5","2024-01-31","2024-01-31 13:45:00","true");
        scr.zscrset(r);
        assertEquals("10.50",scr.zscrf[AMT].zfield.getText());
        assertEquals("2024-01-31 13:45:00",scr.zscrf[TS].zfield.getText());
        scr.zscrf[AMT].zfield.setText("99.5");
        scr.zscrf[OK].zfield.setText("false");

        Zdbrec want=rec("A","1","3","99.5","2024-01-31","2024-01-31 13:45:00","false");
        Zdbrec r2=new Zdbrec(tb);
        scr.zscrget(r2);
        assertTrue(r2.zeq(want));
        Zdbrec r3=new Zdbrec(tb);
        // Reading through a Zscrobj wrapping scr gives the same record as scr.zscrget, and r
        // itself is not changed by the screen edits.
        r3.zscrget(new Zscrobj(scr));
        assertTrue(r3.zeq(want));
        assertFalse(r.zeq(want));
    }
}
