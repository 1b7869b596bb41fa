package com.calrito.rox.web.reports;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpServletResponse;

import com.calrito.rox.web.WebTestBase;

/**
 * Reports tests: organizations, users and channels are entered through the program; the send records are
 * put into t_db_rec as the SMS gateway writes them.
 */
public abstract class ReportsTestBase extends WebTestBase {

    /** a suffix that keeps this test's names apart from other tests' data */
    protected String tag;

    @Before
    public void setUpReports() throws Exception {
        tag = Long.toString(36L * 36 * 36 * 36 * 36 + RANDOM.nextInt(2000000000), 36).substring(0, 6);
        loginAdmin();
    }

    /** Removes the files the column cost and customer exports leave in the working directory (统计_date.xlsx). */
    @After
    public void removeExportFiles() {
        String d = day(0);
        String cn = d.substring(0, 4) + "年" + d.substring(5, 7) + "月" + d.substring(8) + "日";
        File[] files = new File(".").listFiles((dir, n) -> n.contains("统计_") && (n.endsWith(d + ".xlsx") || n.endsWith(cn + ".xlsx")));
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    /** Every cell of an exported workbook, "|" after each cell, a line for each row. */
    protected static String text(MockHttpServletResponse resp) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (List<String> row : sheet(resp.getContentAsByteArray())) {
            for (String cell : row) {
                sb.append(cell).append('|');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** A day relative to today, yyyy-MM-dd. */
    protected static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** One send record as the gateway writes it; cols are column/value pairs. */
    protected void rec(String sendTime, Object... cols) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("send_time", sendTime);
        for (int i = 0; i + 1 < cols.length; i += 2) {
            m.put((String) cols[i], cols[i + 1]);
        }
        StringBuilder names = new StringBuilder(), marks = new StringBuilder();
        for (String k : m.keySet()) {
            names.append(names.length() > 0 ? "," : "").append(k);
            marks.append(marks.length() > 0 ? "," : "").append('?');
        }
        db.update("INSERT INTO t_db_rec (" + names + ") VALUES (" + marks + ")", m.values().toArray());
    }
}
