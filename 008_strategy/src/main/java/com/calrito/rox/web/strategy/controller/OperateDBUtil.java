/*
 * Creates, updates, locks and drops database accounts for platform users on Oracle and MySQL by
 * building statement text and running it over a JDBC connection opened with the configured master
 * credentials. Each public method opens its own connection through getConnection, runs its
 * statements through DbUtil or a PreparedStatement, and closes statement and connection in a
 * finally block. The two save methods create an account when the entity's id is null and alter the
 * existing one otherwise. User names and passwords are embedded in quoted SQL text only after
 * passing through the two private escaping helpers.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.multichannel.config.ReadConfigFile;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.strategy.model.bo.TIfUserBo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OperateDBUtil {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    String dbKey = ConfigProperties.getStringValue("db.key");
    /**
     * The driver class, URL and master credentials are read once, when the instance is
     * constructed, so configuration changes made later are not seen by an existing instance.
     */
    String driver = ConfigProperties.getStringValue("jdbc.url.driver");
    String url = ConfigProperties.getStringValue("jdbc.url.master");
    String username = ConfigProperties.getStringValue("jdbc.username.master");
    String password = ConfigProperties.getStringValue("jdbc.password.master");

    /**
     * Loads the driver class by name and then opens the connection. On ClassNotFoundException or
     * SQLException it logs and returns null instead of throwing, so every caller receives either a
     * live connection or null.
     */
    public Connection getConnection() {
        Connection conn = null;
        try {
            //1.加载驱动程序
            Class.forName(driver);
            //2.获得数据库链接
            conn = DriverManager.getConnection(url, username, password);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
        } catch (SQLException e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
        }
        return conn;
    }

    /**
     * 创建或修改Oracle平台数据库用户
     *
     * @param ifUserBoEntity 用户信息
     * @return true 成功 false 失败
     */
    public boolean saveDB(TIfUserBo ifUserBoEntity, String initialPassword) {
        // The name is upper-cased before escaping, so any input case yields the same quoted
        // identifier; a name like ab"c becomes AB""C, which inside the double quotes names AB"C.
        String userName = escapeOracleQuoted(ifUserBoEntity.getMultiUserName().toUpperCase());
        String quotedPassword = escapeOracleQuoted(initialPassword);
        String account = "UNLOCK";
        //创建用户
        Map<String, String> DbParams = new ReadConfigFile().getConfig();
        String dbname = DbParams.get("db_name");
        String tableSpace = DbParams.get("table_space");
        String tempTableSpace = DbParams.get("temp_table_space");

        String sql1 = String.format("create user \"%s\" identified by \"%s\"  account %s", userName, quotedPassword, account);
        // 判断有无tablespace  如果为空使用默认表空间
        if (tableSpace != null && !"".equals(tableSpace.trim()) && tempTableSpace != null && !"".equals(tempTableSpace.trim())) {
            sql1 = String.format("create user \"%s\" identified by \"%s\"  account %s "
                            + " default tablespace %s "
                            + " temporary tablespace %s",
                    userName, quotedPassword, account, tableSpace, tempTableSpace);
        }
        String sql2 = String.format("grant connect ,resource  to \"%s\"", userName);
        String sql3 = String.format("grant create synonym to \"%s\"", userName);
        // The configured schema name prefixes each object, giving the new user execute rights on
        // the stored procedures and types and table access (select, insert, update on t_db_rec,
        // select only on the other two).
        String sql4 = String.format("grant execute on " + dbname + ".sp_sendMultiSms to \"%s\"", userName);
        String sql5 = String.format("grant execute on " + dbname + ".sp_sendSms to \"%s\"", userName);
        String sql6 = String.format("grant execute on  " + dbname + ".array_sms to \"%s\"", userName);
        String sql7 = String.format("grant execute on  " + dbname + ".object_sms to \"%s\"", userName);
        String sql8 = String.format("grant  select ,insert , update on  " + dbname + ".t_db_rec to \"%s\"", userName);
        String sql9 = String.format("grant  select on  " + dbname + ".t_if_user to \"%s\"", userName);
        String sql10 = String.format("grant  select on  " + dbname + ".t_db_rec_his to \"%s\"", userName);

        // Status 1 maps to UNLOCK and any other value to LOCK. sql1 has already been formatted
        // with UNLOCK, so a new account is created unlocked and the chosen state is applied
        // afterwards by alterDbUserStatusSql.
        if (ifUserBoEntity.getMultiStatus() == 1) {
            account = "UNLOCK";
        } else {
            account = "LOCK";
        }
        String alterDbUserStatusSql = String.format("alter user \"%s\" account %s", userName, account);


        //创建连接
        Connection conn = getConnection();
        Statement stat = null;
        StringBuilder alterSql = new StringBuilder();
        String[] sqls = null;
        try {
            stat = DbUtil.getInstance().createStatement(conn);
            // 未保存的 直接创建
            if (ifUserBoEntity.getId() == null) {
                sqls = new String[]{sql1, sql2, sql3, sql4, sql5, sql6, sql7, sql8, sql9, sql10};
                if (!DbUtil.getInstance().executeSqls(conn, stat, sqls)) {
                    return false;
                }
                // 授权完成后再更新账号状态
                sqls = new String[]{alterDbUserStatusSql};
                if (!DbUtil.getInstance().executeSqls(conn, stat, sqls)) {
                    return false;
                }
                return true;
            }
            // For an existing account a single ALTER is built, and the password clause is added
            // only when initialPassword is non-empty. For example, an empty password and status 0
            // give: alter user "BOB" account LOCK. A null initialPassword throws here and ends in
            // the catch below.
            alterSql.append("alter user \"" + userName + "\"");
            if (initialPassword.length() > 0) {
                alterSql.append(" identified by ");
                alterSql.append("\"");
                alterSql.append(quotedPassword);
                alterSql.append("\"");
            }
            alterSql.append(" account " + account);
            sqls = new String[]{alterSql.toString()};
            if (DbUtil.getInstance().executeSqls(conn, stat, sqls)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        } finally {
            DbUtil.getInstance().closeStatement(stat);
            DbUtil.getInstance().closeConnection(conn);
        }
    }

    /**
     * 创建MYSQL平台用户名密码
     */
    public boolean saveMysqlDB(TIfUserBo ifUserBoEntity, String initialPassword) {
        // The MySQL account name comes from getUserName. Account status is expressed through the
        // host column: "%" for status 1 and an empty host for any other status.
        String userName = ifUserBoEntity.getUserName().toUpperCase();
        String account = "%";
        //创建用户
        String sql1 = String.format("create user \"%s\" identified by \"%s\"",
                escapeMysqlLiteral(userName, '"'), escapeMysqlLiteral(initialPassword, '"'));
        // Grants select and execute on every database to the new name.
        String sql2 = String.format("grant select,execute on *.* to \"%s\"", escapeMysqlLiteral(userName, '"'));

        String alterDbUserStatusSql = "";
        if (ifUserBoEntity.getStatus() == 1) {
            account = "%";
        } else {
            account = "";
        }
        //更新用户状态
        alterDbUserStatusSql = String.format("update mysql.user set host='%s' where User='%s'", account, escapeMysqlLiteral(userName, '\''));

        String flushSql = String.format("flush privileges");

        //创建连接
        Connection conn = getConnection();
        Statement stat = null;
        StringBuilder alterSql = new StringBuilder();
        String[] sqls = null;
        try {
            stat = DbUtil.getInstance().createStatement(conn);
            // 未保存的 直接创建
            if (ifUserBoEntity.getId() == null) {
                // New account: create and grant run first, then the host update and flush run as a
                // second call that is made only after the first succeeds.
                sqls = new String[]{sql1, sql2};
                if (!DbUtil.getInstance().executeSqls(conn, stat, sqls)) {
                    return false;
                }
                // 授权完成后再更新账号状态
                sqls = new String[]{alterDbUserStatusSql, flushSql};
                if (!DbUtil.getInstance().executeSqls(conn, stat, sqls)) {
                    return false;
                }
                return true;
            } else {
                // Existing account: builds one UPDATE whose password part ends with a comma so the
                // host assignment can follow. For example, password p'w, status 0 and name bob
                // give: update mysql.user set password=password('p''w'), host='' where User='BOB'.
                alterSql.append("update mysql.user");
                alterSql.append(" set");
                //密码
                if (initialPassword.length() > 0) {
                    alterSql.append(" password=password('" + escapeMysqlLiteral(initialPassword, '\'') + "'),");
                }
                alterSql.append(" host='" + account + "' where User='" + escapeMysqlLiteral(userName, '\'') + "'");
                sqls = new String[]{alterSql.toString(), flushSql};
                if (DbUtil.getInstance().executeSqls(conn, stat, sqls)) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        } finally {
            DbUtil.getInstance().closeStatement(stat);
            DbUtil.getInstance().closeConnection(conn);
        }
    }

    /**
     * 为新用户创建公共同义词
     *
     * @param dbUser 对应的oracle 创建用户名
     * @param dbPass 对应的oracle 创建用户密码
     * @return 成功 true  失败 false
     */
    private boolean createCommonSql(String dbUser, String dbPass) {

        // Builds eleven statements that create private synonyms for the tables, sequences, types
        // and procedures of a fixed owning schema, so the user can refer to them without a schema
        // prefix.
        String sql8 = String.format("create synonym t_db_rec for CFWX.t_db_rec");

        String sql9 = String.format("create synonym seq_db_rec for CFWX.seq_db_rec");

        String sql10 = String.format("create synonym t_if_user for CFWX.t_if_user");

        String sql11 = String.format("create synonym t_sequence for CFWX.t_sequence");

        String sql12 = String.format("create synonym array_sms for CFWX.array_sms");

        String sql13 = String.format("create synonym object_sms for CFWX.object_sms");

        String sql14 = String.format("create synonym object_mobile for CFWX.object_mobile");

        String sql15 = String.format("create synonym array_mobile for CFWX.array_mobile");

        String sql16 = String.format("create synonym sp_sendMultiSms for CFWX.sp_sendMultiSms");

        String sql17 = String.format("create synonym sp_sendSms for CFWX.sp_sendSms");

        String sql18 = String.format("create synonym sp_sendSingleSms for CFWX.sp_sendSingleSms");

        // The synonyms are created while connected as dbUser with dbPass, using the master URL and
        // driver, so they land in that user's own schema.
        String dbUrl = url;
        String dbDriver = driver;

        Connection conn = null;
        Statement stat = null;
        String[] sqls = {sql8, sql9, sql10,sql11, sql12, sql13, sql14, sql15, sql16, sql17, sql18};
        boolean flag = true;
        try {
            // 使用新用户连接创建同义词
            conn = DbUtil.getInstance().createConnection(dbUser, dbPass, dbUrl, dbDriver);
            stat = DbUtil.getInstance().createStatement(conn);
            // flag holds the executeSqls result. Any exception turns it into false after logging.
            flag = DbUtil.getInstance().executeSqls(conn, stat, sqls);
        } catch (Exception e) {
            flag = false;
            logger.error(e.getMessage(), e);
            return flag;
        } finally {
            DbUtil.getInstance().closeStatement(stat);
            DbUtil.getInstance().closeConnection(conn);
        }
        return flag;
    }

    /**
     * 修改数据库密码
     *
     * @param user 用户信息
     * @param pwd1 新密码
     */
    public void updateDBPwd(TIfUserBo user, String pwd1) {
        // Unlike the other methods, a failure here is logged and then rethrown as
        // IllegalStateException, so the caller sees it. A null connection from getConnection fails
        // at prepareStatement and takes the same path.
        PreparedStatement preparedStatement = null;
        Connection conn = getConnection();
        try {

            // The statement carries no parameters; the escaped values are part of its text. A
            // password a"b becomes identified by "a""b".
            String sql4 = String.format("ALTER USER \"%s\" identified by \"%s\"",
                    escapeOracleQuoted(user.getUserName().toUpperCase()), escapeOracleQuoted(pwd1));
            preparedStatement = conn.prepareStatement(sql4);
            preparedStatement.execute();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            DbUtil.getInstance().closeStatement(preparedStatement);
            DbUtil.getInstance().closeConnection(conn);
        }
    }

    /**
     * 删除Oracle用户
     */
    public void delDBPwd(TIfUserBo ifUser) {
        // With cascade, Oracle also drops every object in the user's schema. Errors are only
        // logged, so the caller gets no signal either way.
        Connection conn = getConnection();
        String sql = String.format("drop user \"%s\" cascade", escapeOracleQuoted(ifUser.getUserName().toUpperCase()));

        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = conn.prepareStatement(sql);
            preparedStatement.execute();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return;
        } finally {
            DbUtil.getInstance().closeStatement(preparedStatement);

            DbUtil.getInstance().closeConnection(conn);
        }
    }

    /**
     * 删除mysql用户
     */
    public void delMysqlDBPwd(TIfUserBo ifUser) {
        // The host is first reset to '%' and flushed, because a MySQL account name given without a
        // host part, as in the later drop user, refers to the '%' host entry. A user locked by an
        // empty host would otherwise not be matched.
        String sql0 = "update mysql.user set host='%' where User='" + escapeMysqlLiteral(ifUser.getUserName().toUpperCase(), '\'') + "'";
        String flushSql = String.format("flush privileges");
        String sql1 = String.format("drop user '%s'", escapeMysqlLiteral(ifUser.getUserName().toUpperCase(), '\''));

        Connection conn = null;
        Statement stat = null;

        String[] sqls = {sql0,flushSql,sql1};
        try {
            conn = getConnection();
            stat = DbUtil.getInstance().createStatement(conn);
            // The boolean from executeSqls is ignored, so a failed delete is not reported to the
            // caller.
            DbUtil.getInstance().executeSqls(conn, stat, sqls);
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            return;
        } finally {
            DbUtil.getInstance().closeStatement(stat);
            DbUtil.getInstance().closeConnection(conn);
        }
    }

    /**
     * 转义Oracle双引号内的内容
     */
    private static String escapeOracleQuoted(String value) {
        // A null input stays null, and String.format then writes it as the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        return value.replace("\"", "\"\"");
    }

    /**
     * 转义MySQL引号内的字符串内容
     */
    private static String escapeMysqlLiteral(String value, char quote) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, then the chosen quote character is doubled. With quote '
        // the input a\b'c becomes a\\b''c.
        String q = String.valueOf(quote);
        return value.replace("\\", "\\\\").replace(q, q + q);
    }
}
