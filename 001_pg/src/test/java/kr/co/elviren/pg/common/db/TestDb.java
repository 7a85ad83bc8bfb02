/*
 * Each call opens a new JDBC connection from Config's jdbc.url, jdbc.username and jdbc.password,
 * with no pooling. exec runs its statements in order on one Statement. query returns the first
 * column of the first row, or null when there is no row. Both methods close their resources with
 * try-with-resources.
 */
package kr.co.elviren.pg.common.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import kr.co.elviren.pg.common.Config;

/**
 * Seeds and reads the database that Config's settings name, beside the code under test.
 */
public class TestDb {

    static Connection open() throws Exception {
        Config c = Config.getInstance();
        return DriverManager.getConnection(c.getString("jdbc.url"), c.getString("jdbc.username"), c.getString("jdbc.password"));
    }

    public static void exec(String... sql) throws Exception {
        try (Connection con = open(); Statement st = con.createStatement()) {
            for (String s : sql) {
                st.execute(s);
            }
        }
    }

    public static String query(String sql) throws Exception {
        try (Connection con = open(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
