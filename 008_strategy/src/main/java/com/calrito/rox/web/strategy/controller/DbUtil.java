package com.calrito.rox.web.strategy.controller;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JDBC helper for OperateDBUtil: opens connections and statements, runs a batch of statements one
 * by one and closes quietly.
 */
public class DbUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DbUtil.class);

    private static final DbUtil INSTANCE = new DbUtil();

    private DbUtil() {
    }

    public static DbUtil getInstance() {
        return INSTANCE;
    }

    /** Opens a connection as the given database user. */
    public Connection createConnection(String user, String password, String url, String driver) throws Exception {
        Class.forName(driver);
        return DriverManager.getConnection(url, user, password);
    }

    public Statement createStatement(Connection conn) throws SQLException {
        return conn.createStatement();
    }

    /**
     * Runs every statement in order; a failing one is logged and the rest still run.
     *
     * @return true when every statement ran without error
     */
    public boolean executeSqls(Connection conn, Statement stat, String[] sqls) {
        boolean allRan = true;
        for (String sql : sqls) {
            try {
                stat.execute(sql);
            } catch (SQLException e) {
                LOGGER.error("SQL failed: " + sql, e);
                allRan = false;
            }
        }
        return allRan;
    }

    public void closeStatement(Statement stat) {
        if (stat != null) {
            try {
                stat.close();
            } catch (SQLException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
    }

    public void closeConnection(Connection conn) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
    }
}
