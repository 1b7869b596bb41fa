/*
 * Checks that the daily counting services turn yesterday's send records into report rows. Each
 * test writes its records with fourRecords or rec, runs one counting service from the quertz
 * package directly instead of waiting for its schedule, then queries the report endpoint and its
 * export for yesterday. The @Before method creates a fresh organization, a user named 张三 and a
 * channel, and cols puts their ids on every record so that rows can be picked out by id.
 * fourRecords yields a success billed as two pieces, a failure, a record with no status and one at
 * today's midnight, which yesterday's count leaves out; hence the recurring split of 2 successful,
 * 1 failed and 1 unknown out of 4 billed.
 */
package com.calrito.rox.web.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.reports.quertz.ICountBussinessService;
import com.calrito.rox.web.reports.quertz.ICountChannelService;
import com.calrito.rox.web.reports.quertz.ICountIFUserService;
import com.calrito.rox.web.reports.quertz.ICountMigrateService;
import com.calrito.rox.web.reports.quertz.ICountOrgaUserService;
import com.calrito.rox.web.reports.quertz.ICountSMSStatusService;

/**
 * The daily counts of the send records (yesterday's) and the reports read from them: business, channel,
 * status code, interface user, organization, user send and organization channel reports, with their exports.
 */
public class SendCountReportsTest extends ReportsTestBase {

    /**
     * JUnit builds a new instance for each test, so y is yesterday as of the moment that test's
     * instance is made.
     */
    private final String y = day(-1);
    private long orga, user, ch;

    /** Yesterday: one success counted twice (two pieces), one failure, one without report; today: one more. */
    @Before
    public void sends() throws Exception {
        orga = newOrga("机构" + tag, "budgetMoney", "100");
        user = userId(newUser(1, "orgaId", "ORGA_" + orga, "name", "张三"));
        ch = newChannel("通道" + tag, "freightBasis", "0.05");
    }

    /**
     * The third record carries only the ids, so it has no status report and counts as unknown; the
     * fourth falls on today and lies outside yesterday's count.
     */
    private void fourRecords(Object... more) {
        rec(y + " 09:00:00", cols(more, "status_report", 0, "status_code", "DELIVRD", "status_name", "成功", "c_count", 2, "sms_from_type", "1"));
        rec(y + " 10:00:00", cols(more, "status_report", 5, "status_code", "UNDELIV", "status_name", "失败", "sms_from_type", "2"));
        rec(y + " 23:59:59", cols(more));
        rec(day(0) + " 00:00:00", cols(more, "status_report", 0, "status_code", "DELIVRD"));
    }

    /**
     * Joins the ids, then the caller's extra pairs, then the record's own pairs; for example more
     * = {"if_user_id", 5} with kv = {"status_report", 0} gives jg_id, orga, jgyh_id, user,
     * channel_id, ch, if_user_id, 5, status_report, 0. rec stores these in a map, so a key given
     * twice keeps the later value.
     */
    private Object[] cols(Object[] more, Object... kv) {
        Object[] base = { "jg_id", orga, "jgyh_id", user, "channel_id", ch };
        Object[] all = new Object[base.length + more.length + kv.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        System.arraycopy(kv, 0, all, base.length + more.length, kv.length);
        return all;
    }

    /**
     * Asserts a code of 0, then returns the first result row whose field equals value in string
     * form, so a long id matches a field returned as text; if nothing matches, it fails with the
     * whole response in the message.
     */
    private static JSONObject find(JSONObject resp, String key, Object value) {
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        for (Object o : resp.getJSONArray("result")) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        throw new AssertionError(value + " not in " + resp);
    }

    private static void assertFees(JSONObject row, int succ, int fail, int unknown) {
        assertEquals(row.toJSONString(), succ, row.getIntValue("feeNumSucc"));
        assertEquals(fail, row.getIntValue("feeNumFail"));
        assertEquals(unknown, row.getIntValue("feeNumUnknown"));
    }

    @Test
    public void channelCountIsReportedAndExported() throws Exception {
        fourRecords();
        wac.getBean(ICountChannelService.class).execute();
        JSONObject row = find(formCall("/report/ChannelReport/queryChannelReportList", "dataDayStart", y, "dataDayEnd", y), "channelId", ch);
        // Two successes come from the one record with c_count 2, so the fee counts are pieces, not
        // records.
        assertFees(row, 2, 1, 1);
        assertEquals(4, row.getIntValue("feeSum"));
        // 2 successful out of 4 billed gives 50%.
        assertEquals(50.0, row.getDoubleValue("feeSuccRate"), 0.001);
        assertEquals("短信HTTP网关", row.getString("gateWayName"));
        String sheet = text(postForm("/report/ChannelReport/exportChannelReport", "dataDayStart", y, "dataDayEnd", y));
        // After the channel and gateway come the counts 4, 2, 1, 1, 0 and then the rates 2/4, 1/4
        // and 1/4 as percentages to two decimals.
        assertTrue(sheet, sheet.contains("通道" + tag + "|短信HTTP网关|4|2|1|1|0|50.00|25.00|25.00|"));
    }

    @Test
    public void statusCountIsReportedByChannelAndCode() throws Exception {
        fourRecords();
        wac.getBean(ICountSMSStatusService.class).execute();
        JSONObject resp = formCall("/report/StatusCategoryReport/queryStatusCategoryReportList", "dataDayStart", y, "dataDayEnd", y,
                "channelId", String.valueOf(ch));
        // Three status rows, DELIVRD, UNDELIV and the record without a code; today's DELIVRD is
        // outside the range.
        assertEquals(3, resp.getJSONArray("result").size());
        // statusNum counts records, not pieces: the DELIVRD record billed two pieces yet counts 1.
        assertEquals(1, find(resp, "statusCode", "DELIVRD").getIntValue("statusNum"));
        assertEquals("失败", find(resp, "statusCode", "UNDELIV").getString("statusName"));
        String sheet = text(postForm("/report/StatusCategoryReport/exportStatusCategoryReport", "dataDayStart", y, "dataDayEnd", y,
                "channelId", String.valueOf(ch)));
        assertTrue(sheet, sheet.contains("通道" + tag + "|UNDELIV|失败|1|"));
    }

    @Test
    public void businessCountIsReportedByInformationType() throws Exception {
        String t1 = "类" + tag, t2 = "子" + tag;
        for (String name : new String[] { t1, t2 }) {
            // The type number is random so that it does not clash with types made by other tests
            // or runs.
            JSONObject r = formCall("/servSysInfoType/post/1", "infoTypeName", name, "infoTypeNum", String.valueOf(RANDOM.nextInt(1000000000)), "status", "1");
            assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        }
        long type1 = db.queryForObject("SELECT id FROM t_serv_sys_info_type WHERE info_type_name = ?", Long.class, t1);
        long type2 = db.queryForObject("SELECT id FROM t_serv_sys_info_type WHERE info_type_name = ?", Long.class, t2);
        // Every record gets both type ids, so one row holds the first type with the second as its
        // second-level name.
        fourRecords("info_type1_id", type1, "info_type2_id", type2);
        wac.getBean(ICountBussinessService.class).execute();
        JSONObject row = find(formCall("/report/BusStatisReport/queryBusStatisReportList", "dataDayStart", y, "dataDayEnd", y), "infoTypeName", t1);
        assertEquals(t2, row.getString("infoTypeName2"));
        assertFees(row, 2, 1, 1);
        // 1 failed out of 4 billed gives 25%.
        assertEquals(25.0, row.getDoubleValue("feeFailRate"), 0.001);
        String sheet = text(postForm("/report/BusStatisReport/exportBusStatisReport", "dataDayStart", y, "dataDayEnd", y));
        assertTrue(sheet, sheet.contains(t1 + "|" + t2 + "|4|2|1|1|50.00|25.00|25.00|"));
    }

    @Test
    public void interfaceUserCountIsReportedByInterfaceUser() throws Exception {
        String name = "if" + tag;
        // The same tagged name is used for multiName, multiUserName and userName, and the report
        // row is later found by that name.
        JSONObject r = formCall("/businessIncManage/save", "ifuserBoStr", "{\"multiName\":\"" + name + "\",\"multiUserName\":\"" + name
                + "\",\"multiPassword\":\"secret1\",\"managerUser\":\"管理员\",\"managerTell\":\"13800138000\","
                + "\"managerEmail\":\"a@localhost.com\",\"multiStatus\":1,\"multiChannelSms\":1,\"userName\":\"" + name
                + "\",\"status\":1,\"smsIfUserStatus\":1,\"available1\":0,\"available2\":0,\"available3\":0,"
                + "\"ifFlowBo\":{\"maxnumOfDay\":1000,\"maxnumOfMonth\":30000,\"mobileMaxnumOfDay\":10},\"ifFlowBoActive\":0,"
                + "\"ifTimeBo\":{\"beginTime\":\"2024-01-01 08:00:00\",\"endTime\":\"2024-01-01 20:00:00\"},\"ifTimeBoActive\":0,"
                + "\"tCommonSmsSignBo\":{\"signContent\":\"s\",\"signWay\":0},\"tCommonSmsSignBoActive\":0,"
                + "\"tLongSmsSignBo\":{\"signContent\":\"s\",\"signWay\":0},\"tLongSmsSignBoActive\":0,"
                + "\"tPageBo\":{\"addPageWay\":0,\"pageContent\":\"\"},\"tPageBoActive\":0,\"ifChnnlListActive\":0,"
                + "\"ifIpActive\":0,\"blackActive\":0,\"immediate\":0}");
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        // MAX(id) takes the newest interface user with this name.
        long ifUser = db.queryForObject("SELECT MAX(id) FROM t_if_user WHERE name = ?", Long.class, name);
        fourRecords("if_user_id", ifUser);
        wac.getBean(ICountIFUserService.class).execute();
        JSONObject row = find(formCall("/report/InterReport/queryInterReportList", "dataDayStart", y, "dataDayEnd", y), "name", name);
        assertFees(row, 2, 1, 1);
        String sheet = text(postForm("/report/InterReport/exportInterReport", "dataDayStart", y, "dataDayEnd", y));
        assertTrue(sheet, sheet.contains(name + "|4|2|1|1|"));
    }

    @Test
    public void organizationCountIsReportedByOrganizationUserAndChannel() throws Exception {
        fourRecords();
        wac.getBean(ICountOrgaUserService.class).execute();
        String o = String.valueOf(orga);
        JSONObject dep = find(formCall("/report/DepStatisReport/queryDepStatisReportList", "dataDayStart", y, "dataDayEnd", y, "orgaId", o), "orgaId", orga);
        assertFees(dep, 2, 1, 1);
        // With smsFromType 1 the rows are split by sign: the success record has source 1 and the
        // failure has source 2.
        JSONObject bySource = formCall("/report/DepStatisReport/queryDepStatisReportList", "dataDayStart", y, "dataDayEnd", y, "orgaId", o, "smsFromType", "1");
        assertEquals(2, find(bySource, "sign", 1).getIntValue("feeNumSucc"));
        assertEquals(1, find(bySource, "sign", 2).getIntValue("feeNumFail"));
        assertTrue(text(postForm("/report/DepStatisReport/exportDepStatisReport", "dataDayStart", y, "dataDayEnd", y, "orgaId", o))
                .contains("机构" + tag + "|"));
        String bySourceSheet = text(postForm("/report/DepStatisReport/exportDepStatisReport", "dataDayStart", y, "dataDayEnd", y,
                "orgaId", o, "smsFromType", "1"));
        // each column under its own title: the billed count, then the source
        assertTrue(bySourceSheet, bySourceSheet.contains("机构名称|机构编码|计费总量|来源|计费成功量|"));
        // The row 2, 接口, 2, 0, 0 has the source-1 figures: two pieces billed, both successful,
        // none failed or unknown.
        assertTrue(bySourceSheet, bySourceSheet.contains("|2|接口|2|0|0|"));

        JSONObject send = find(formCall("/report/UserSendReport/queryUserSendReportList", "dataDayStart", y, "dataDayEnd", y, "orgaId", o,
                "smsFromType", "0"), "userName", "张三");
        // sendCount counts yesterday's three records, while allFee counts their four billed
        // pieces.
        assertEquals(3, send.getIntValue("sendCount"));
        assertEquals(4, send.getIntValue("allFee"));
        JSONArray bySign = formCall("/report/UserSendReport/queryUserSendReportList", "dataDayStart", y, "dataDayEnd", y, "orgaId", o,
                "smsFromType", "1").getJSONArray("result");
        assertEquals(3, bySign.size());
        String sheet = text(postForm("/report/UserSendReport/exportUserSendReport", "dataDayStart", y, "dataDayEnd", y, "orgaId", o, "smsFromType", "0"));
        assertTrue(sheet, sheet.contains("张三|"));

        // The same day without dashes; the successful-only query below uses this form and must
        // still find yesterday's row.
        String d = y.replace("-", "");
        JSONObject all = find(formCall("/report/OrgaChannelReport/queryOrgaChannelReportList", "dataDayStart", y, "dataDayEnd", y,
                "orgaIds", o, "ifSucc", "0"), "ORGA_ID", orga);
        // ifSucc 0 totals all four billed pieces; the channel list holds one entry with the same
        // number.
        assertEquals(4, all.getIntValue("TOTAL"));
        assertTrue(all.getJSONArray("CHANNEL_LIST").toJSONString().contains("{\"NUM\":4}"));
        JSONObject succ = find(formCall("/report/OrgaChannelReport/queryOrgaChannelReportList", "dataDayStart", d, "dataDayEnd", d,
                "orgaIds", o, "ifSucc", "1"), "ORGA_ID", orga);
        // ifSucc 1 keeps only the two successful pieces.
        assertEquals(2, succ.getIntValue("TOTAL"));
        assertEquals(ch, find(formCall("/report/OrgaChannelReport/queryParentChnlList"), "id", ch).getLongValue("id"));
    }

    @Test
    public void aRangeEndingBeforeItStartsIsRefused() throws Exception {
        for (String url : new String[] { "/report/ChannelReport/queryChannelReportList", "/report/BusStatisReport/queryBusStatisReportList",
                "/report/InterReport/queryInterReportList", "/report/DepStatisReport/queryDepStatisReportList",
                "/report/StatusCategoryReport/queryStatusCategoryReportList", "/report/ChannelReport/exportChannelReport" }) {
            // Start today and end yesterday: each URL, including the export, answers with code 1
            // and 日期有误 instead of a report.
            JSONObject r = formCall(url, "dataDayStart", day(0), "dataDayEnd", y);
            assertEquals(url, 1, r.getIntValue("code"));
            assertEquals("日期有误", r.getString("message"));
        }
        // An end date in 2020, before the start, is refused by the user send report as well.
        assertEquals(1, formCall("/report/UserSendReport/queryUserSendReportList", "dataDayStart", y, "dataDayEnd", "2020-1-1", "smsFromType", "0").getIntValue("code"));
    }

    @Test
    public void aPeriodWithoutSendsCountsNothing() throws Exception {
        // The only record lies two days back, outside yesterday's count, so the organization's row
        // for that day stays at zero.
        rec(day(-2) + " 12:00:00", cols(new Object[0], "status_report", 0));
        wac.getBean(ICountOrgaUserService.class).execute();
        String o = String.valueOf(orga);
        JSONObject dep = find(formCall("/report/DepStatisReport/queryDepStatisReportList", "dataDayStart", day(-2), "dataDayEnd", day(-2), "orgaId", o), "orgaId", orga);
        assertFees(dep, 0, 0, 0);
        // With nothing billed the success rate comes back as 0 rather than failing on the zero
        // total.
        assertEquals(0.0, dep.getDoubleValue("feeSuccRate"), 0.001);
        // Without a date range, the successful-only organization channel query finds no rows for
        // this organization.
        assertEquals(0, formCall("/report/OrgaChannelReport/queryOrgaChannelReportList", "orgaIds", o, "ifSucc", "1").getJSONArray("result").size());
    }

    @Test
    public void sendRecordsOlderThanThreeMonthsMoveToTheHistory() throws Exception {
        // One record is 100 days old and one is 80; the migration must move only the first, and
        // each is found by its tagged mobile.
        rec(day(-100) + " 12:00:00", cols(new Object[0], "mobile", "139" + tag));
        rec(day(-80) + " 12:00:00", cols(new Object[0], "mobile", "138" + tag));
        wac.getBean(ICountMigrateService.class).execute();
        assertEquals(Integer.valueOf(0), db.queryForObject("SELECT COUNT(*) FROM t_db_rec WHERE mobile = ?", Integer.class, "139" + tag));
        assertEquals(Integer.valueOf(1), db.queryForObject("SELECT COUNT(*) FROM t_db_rec_his WHERE mobile = ?", Integer.class, "139" + tag));
        assertEquals(Integer.valueOf(1), db.queryForObject("SELECT COUNT(*) FROM t_db_rec WHERE mobile = ?", Integer.class, "138" + tag));
        assertFalse(db.queryForObject("SELECT COUNT(*) FROM t_db_rec_his WHERE mobile = ?", Integer.class, "138" + tag) > 0);
    }
}
