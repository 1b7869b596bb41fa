package com.calrito.rox.web.reports;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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

    /** Every cell of an exported workbook, "|" between cells and rows. */
    protected String xlsx(MockHttpServletResponse resp) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(resp.getContentAsByteArray()))) {
            for (Sheet sheet : wb) {
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        sb.append(new DataFormatter().formatCellValue(cell)).append('|');
                    }
                    sb.append('\n');
                }
            }
        }
        return sb.toString();
    }

    /** A day relative to today, yyyy-MM-dd. */
    protected static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Adds an organization through /organization/upsert; extra name/value pairs go with the form. */
    protected long newOrga(String budget, String... extra) throws Exception {
        String code = randomCode();
        String[] kv = { "status", "1", "orgaName", "机构" + tag, "orgaCode", code, "parentOrgaId", "ORGA_1",
                "budgetMoney", budget };
        String[] all = new String[kv.length + extra.length];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(extra, 0, all, kv.length, extra.length);
        assertOk(formCall("/organization/upsert", (Object[]) all));
        return db.queryForObject("SELECT id FROM t_orga WHERE orga_code = ?", Long.class, code);
    }

    /** Adds a user of the organization through /user/post/1 (administrators' role); answers its id. */
    protected long newUser(long orgaId) throws Exception {
        String login = "u" + tag;
        assertOk(formCall("/user/post/1", "name", "张三", "mobile", "13800000001", "loginName", login,
                "orgaId", "ORGA_" + orgaId, "sex", "1", "email", login, "roleId", "1", "pUserId", "", "auditUserId", "",
                "password", "abcdef123456", "available", "1"));
        return userId(login);
    }

    /** Adds an SMS channel with the given tariff through /channel/save; answers its id. */
    protected long newChannel(String name, String freight) throws Exception {
        String bo = "{\"channelName\":\"" + name + "\",\"freightBasis\":\"" + freight + "\",\"available\":1,"
                + "\"commonSmsSplitLength\":70,\"smsSendPattern\":0,\"supportLongSms\":0,\"commonSmsAutoSignType\":0,"
                + "\"commonSmsAutoSignWay\":0,\"longSmsAutoSignType\":0,\"longSmsAutoSignWay\":0,"
                + "\"channelSendProtocol\":1,\"channelSort\":0,\"channelType\":1,\"moveChannel\":1,"
                + "\"supMobileSubNum\":0,\"supTelcomSubNum\":0,\"supUnicomSubNum\":0,\"channelMaxnumOfSecond\":100,"
                + "\"connectNum\":1,\"tGatewayParamsBo\":[]}";
        return saveChannel(bo, "");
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
