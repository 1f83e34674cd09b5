/*
 * Wraps a JDBC Connection so each Statement and PreparedStatement it creates already carries the
 * query timeout in zdfttimeoutsec. The other methods pass straight through to the wrapped
 * connection.
 */
package si.caltevik.zj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class Zdbconn {
    Connection zdbconn;
    /**
     * Applied only when a statement is created, so changing it later leaves statements already
     * handed out with the old timeout.
     */
    int zdfttimeoutsec=30;
    public Zdbconn(Connection conn) {
        zdbconn=conn;
    }
    public void close() throws SQLException {
        zdbconn.close();
    }
    /**
     * resultSetType and resultSetConcurrency take the java.sql.ResultSet constants, for example a
     * scrollable, updatable set, which is needed when rows are changed through the result set.
     */
    public Statement createStatement(int resultSetType,int resultSetConcurrency) throws SQLException {
        Statement stm=zdbconn.createStatement(resultSetType,resultSetConcurrency);
        stm.setQueryTimeout(zdfttimeoutsec);
        return stm;
    }
    public Statement createStatement() throws SQLException {
        Statement stm=zdbconn.createStatement();
        stm.setQueryTimeout(zdfttimeoutsec);
        return stm;
    }
    public void commit() throws SQLException {
        zdbconn.commit();
    }
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        PreparedStatement pstm=zdbconn.prepareStatement(sql);
        pstm.setQueryTimeout(zdfttimeoutsec);
        return pstm;
    }
    public PreparedStatement prepareStatement(String sql,int resultSetType,int resultSetConcurrency) throws SQLException {
        PreparedStatement pstm=zdbconn.prepareStatement(sql,resultSetType,resultSetConcurrency);
        pstm.setQueryTimeout(zdfttimeoutsec);
        return pstm;
    }
    public void rollback() throws SQLException {
        zdbconn.rollback();
    }
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        zdbconn.setAutoCommit(autoCommit);
    }
    public void setTransactionIsolation(int level) throws SQLException {
        zdbconn.setTransactionIsolation(level);
    }
}
