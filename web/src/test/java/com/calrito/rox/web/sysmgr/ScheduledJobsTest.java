/*
 * Runs the system-management scheduled jobs directly through their beans and checks their effects
 * in Redis, the database, the SMS gateway log and the in-JVM mail server. Class-level setup starts
 * the mail server and a gateway that appends each received message to a temporary log file, and
 * both are stopped after the last test. The cost test reads both servers to see which warnings
 * went out. Send records are inserted into t_db_rec dated yesterday, the day the counting jobs
 * work on.
 */
package com.calrito.rox.web.sysmgr;

import static com.calrito.rox.web.TestServers.gatewayMessages;
import static com.calrito.rox.web.TestServers.mailText;
import static com.calrito.rox.web.TestServers.mailTo;
import static com.calrito.rox.web.TestServers.startGateway;
import static com.calrito.rox.web.TestServers.startMail;
import static com.calrito.rox.web.TestServers.stopGateway;
import static com.calrito.rox.web.TestServers.stopMail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.reports.quertz.ICountCostDetailService;
import com.calrito.rox.web.sysmgr.quertz.IDelTempDataService;
import com.calrito.rox.web.sysmgr.quertz.IDropUserTempJobService;
import com.calrito.rox.web.sysmgr.quertz.IOrgaCountCostMonthService;
import com.calrito.rox.web.sysmgr.quertz.ISmsHomeHandleService;
import com.icegreen.greenmail.util.GreenMail;
import com.sun.net.httpserver.HttpServer;

/**
 * The scheduled services of system management, each run as its Quartz trigger runs it (the bean's method): the
 * SMS gateway stand-in and the mail server run in this JVM; send records are put into t_db_rec as the gateway
 * writes them.
 */
public class ScheduledJobsTest extends SysmgrTestBase {

    /**
     * Shared by all tests of the class, so the warning mails it receives can be looked up by
     * recipient.
     */
    private static GreenMail mail;
    private static HttpServer gateway;
    /**
     * Temporary file that the gateway writes each received SMS into; sms(...) reads it back.
     */
    private static Path gatewayLog;

    @BeforeClass
    public static void startServers() throws Exception {
        mail = startMail();
        gatewayLog = Files.createTempFile("gateway", ".log");
        gateway = startGateway(gatewayLog);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        stopGateway(gateway);
        stopMail(mail);
    }

    private static String yesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        // Date-only text that the tests join with a time of day for send_time and compare with
        // count_date.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void delTempDataClearsCachedImportsAndCostWarningLists() throws Exception {
        // The keys of the cache hash and the two warning-notice keys end in a unique id, so the
        // assertions see only this test's entries.
        RedisService redis = new RedisService();
        String id = uniq("");
        redis.hset("Introduction_CustomerInfo", "Registration_Introduction_" + id, "x");
        redis.hset("Introduction_CustomerInfo", "Obtain_Introduction_" + id, "x");
        redis.set("orga_cost_warn_notice_sms_set_" + id, "x");
        redis.set("orga_cost_warn_notice_email_set_" + id, "x");
        // After the job has run, each of the four entries must be gone.
        wac.getBean(IDelTempDataService.class).execute();
        assertNull(redis.hget("Introduction_CustomerInfo", "Registration_Introduction_" + id));
        assertNull(redis.hget("Introduction_CustomerInfo", "Obtain_Introduction_" + id));
        assertNull(redis.get("orga_cost_warn_notice_sms_set_" + id));
        assertNull(redis.get("orga_cost_warn_notice_email_set_" + id));
    }

    @Test
    public void dropUserTempDropsTheUsersTemporaryTables() throws Exception {
        // A table with the TEM_USER_ prefix, which the job has to drop.
        String table = "TEM_USER_" + uniq("T");
        db.execute("CREATE TABLE " + table + " (id INT)");
        wac.getBean(IDropUserTempJobService.class).execute();
        assertEquals(0, count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?", table));
    }

    @Test
    public void smsHomeHandleCountsYesterdaysSendRecords() throws Exception {
        // The numeric unique part, lifted above 900000000, gives this run an organization id of
        // its own to count under.
        long orga = 900000000L + Long.parseLong(uniq(""));
        // Three records with status report 0 and one with 8, so the job should count 3 successes
        // and 1 failure, read back as 3/1.
        for (int status : new int[] { 0, 0, 0, 8 }) {
            db.update("INSERT INTO t_db_rec (send_time, jg_id, jgyh_id, status_report, billing_type, mobile) VALUES (?, ?, 7, ?, 2, '13900000000')",
                    yesterday() + " 10:00:00", orga, status);
        }
        wac.getBean(ISmsHomeHandleService.class).execute();
        assertEquals("3/1", db.queryForObject("SELECT CONCAT(success_num, '/', fail_num) FROM t_sms_home_count WHERE count_date = ? "
                + "AND orga_id = ? AND user_id = 7 AND billing_type = 2", String.class, yesterday(), orga));
    }

    /** Adds an organization with a budget of 100 and its warning contacts; answers its id. */
    private long warnedOrga(String code) throws Exception {
        // A budget of 100 makes the cost read directly as a percentage; the phone and mail address
        // carry the code, so each organization's notices can be picked out.
        return newOrga("机构" + code, "orgaCode", code, "budgetMoney", "100", "orgaThreshold", "60,90", "stopSendThreshold", "100",
                "noticePhone", "139" + code, "noticeEmail", "w" + code + "@localhost", "noticeType", 0, "tempBudget", "");
    }

    private String sms(String mobile) throws Exception {
        for (JSONObject pack : gatewayMessages(gatewayLog)) {
            if (mobile.equals(pack.getString("mobile"))) {
                // The first matching message wins; the answer is the organization id and the
                // content joined by a colon, or null when no message went to that number.
                return pack.getString("organId") + ":" + pack.getString("content");
            }
        }
        return null;
    }

    @Test
    public void orgaCountCostMonthWarnsBySmsAndMailStopsSendingAndMailsTheDaysList() throws Exception {
        // The test is skipped on the first day of a month, when the job only resets the costs.
        assumeFalse("on the first of a month the job only resets the costs", "01".equals(new SimpleDateFormat("dd").format(new Date())));
        String near = uniq("8"), over = uniq("9");
        long nearId = warnedOrga(near), overId = warnedOrga(over);
        String user = newUser(1, "orgaId", "ORGA_" + overId);
        long channel = newChannel("费用" + near, "freightBasis", "1");
        // yesterday's sends at 1 a message: 95 of the budget of 100 for one, 120 for the other
        for (Object[] rec : new Object[][] { { nearId, 95 }, { overId, 120 } }) {
            db.update("INSERT INTO t_db_rec (send_time, jg_id, channel_id, c_count, status_report, billing_type, mobile) "
                    + "VALUES (?, ?, ?, ?, 0, 2, '13900000000')", yesterday() + " 11:00:00", rec[0], channel, rec[1]);
        }
        // The detail job runs first, so the monthly job finds yesterday's costs already counted.
        wac.getBean(ICountCostDetailService.class).execute();
        wac.getBean(IOrgaCountCostMonthService.class).execute();

        // 95 of the budget of 100 is 95%, past the 90 threshold but below the stop threshold of
        // 100.
        assertEquals(95, count("SELECT production_money FROM t_orga WHERE id = ?", nearId));
        // The gateway packet's organization id is the organization's code, and the text is the
        // near-budget warning.
        assertTrue(sms("139" + near).startsWith(near + ":【短信费用即将超预算额度提示】机构" + near));
        // 120 of 100 is 120%, past the stop threshold, so the SMS reports that sending has been
        // stopped.
        assertTrue(sms("139" + over).contains("月短信费超过预算额度，已关停自写短信发送功能"));
        // The subject is compared exactly, trailing spaces included.
        assertEquals("机构" + near + "短信费用即将超预算额度提示   ", mailTo(mail, "w" + near + "@localhost").getSubject());
        assertTrue(mailText(mailTo(mail, "w" + over + "@localhost")).contains("已关停资讯服务平台、CRM系统自写短信发送功能"));
        // Rows are ordered by organization, then notice type: the near organization, added first,
        // has two rows at 90 and the one over budget has two at 100, one per notice type.
        assertEquals("90,90,100,100", db.queryForObject("SELECT GROUP_CONCAT(orga_threshold ORDER BY orga_id, notice_type) "
                + "FROM t_orga_cost_warninfo WHERE orga_id IN (?, ?)", String.class, nearId, overId));
        // The over-budget organization's user now has send status 1.
        assertEquals(1, count("SELECT send_status FROM t_user WHERE login_name = ?", user));

        // the aspect after the job: the day's list of warnings at 100% and over, mailed as a workbook
        MimeMessage list = mailTo(mail, "notice@localhost");
        // Part 1 of the multipart mail is the workbook; its file name is MIME-encoded, hence
        // decodeText.
        BodyPart file = ((MimeMultipart) list.getContent()).getBodyPart(1);
        assertTrue(MimeUtility.decodeText(file.getFileName()).startsWith("机构费用超额提示发送记录_"));
        StringBuilder cells = new StringBuilder();
        try (Workbook wb = WorkbookFactory.create(file.getInputStream())) {
            for (Row row : wb.getSheetAt(0)) {
                // Column 0 of each row is collected between bar separators, so a whole cell value
                // can be matched between bars.
                cells.append(new DataFormatter().formatCellValue(row.getCell(0))).append('|');
            }
        }
        assertTrue(cells.toString().contains("|机构" + over + "|"));
        // Only warnings at 100% and over are listed, so the organization at 95% is absent.
        assertFalse(cells.toString().contains("机构" + near));

        // a warning goes out once a month
        wac.getBean(IOrgaCountCostMonthService.class).execute();
        // The second run adds no rows, so there are still two per organization.
        assertEquals(4, count("SELECT COUNT(*) FROM t_orga_cost_warninfo WHERE orga_id IN (?, ?)", nearId, overId));
    }
}
