/*
 * Checks the cost reports against send records inserted through rec for one organization, user and
 * channel created before each test, with the channel priced at 0.05 per piece. Records are mostly
 * dated yesterday (y). The cost detail count runs from its service bean and the column count
 * through the page's test call; the query endpoints and their text exports are read after that.
 * Records with status 5 and records outside the queried range are not counted. The apportionment
 * test writes its sheet straight into the tables.
 */
package com.calrito.rox.web.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.reports.quertz.ICountCostDetailService;

/**
 * The cost counts: billed pieces (all but failures) times the channel's tariff, by organization, channel and
 * billing type (cost detail report) and by information column (column cost report), with their exports.
 */
public class CostReportsTest extends ReportsTestBase {

    /**
     * Yesterday's date string; day(0) gives today's.
     */
    private final String y = day(-1);
    private long orga, user, ch;

    @Before
    public void entities() throws Exception {
        // A new organization, a user in it, and a channel priced at 0.05 per piece are made for
        // each test.
        orga = newOrga("机构" + tag, "budgetMoney", "100");
        user = userId(newUser(1, "orgaId", "ORGA_" + orga));
        ch = newChannel("通道" + tag, "freightBasis", "0.05");
    }

    /**
     * Inserts one receive record; the column/value pairs in more are appended after the base
     * pairs.
     */
    private void send(String time, Object status, Object billingType, int pieces, Object... more) {
        Object[] base = { "jg_id", orga, "jgyh_id", user, "channel_id", ch, "status_report", status, "billing_type", billingType,
                "c_count", pieces };
        // Joins base and more into one array for rec's varargs.
        Object[] all = new Object[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        rec(time, all);
    }

    @Test
    public void costDetailIsCountedByOrganizationChannelAndBillingType() throws Exception {
        // 3 pieces of billing type 1, 1 status-5 piece of type 2, 1 piece with null status of type
        // 3, 2 pieces with no type, and 9 pieces today, outside the range.
        send(y + " 08:00:00", 0, 1, 3);
        send(y + " 09:00:00", 5, 2, 1);
        send(y + " 10:00:00", null, 3, 1);
        send(y + " 11:00:00", 0, null, 2);
        send(day(0) + " 01:00:00", 0, 1, 9);
        // Runs the cost detail count directly so that the report has rows for yesterday.
        wac.getBean(ICountCostDetailService.class).execute();

        JSONObject r = formCall("/report/costDetailReport/queryCostDetailReportList", "startDateStr", y, "endDateStr", y,
                "orgaId", String.valueOf(orga), "channelStrs", String.valueOf(ch));
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        JSONArray list = r.getJSONObject("result").getJSONArray("list");
        assertEquals(1, list.size());
        JSONObject row = list.getJSONObject(0);
        assertEquals("机构" + tag, row.getString("ORGA_NAME"));
        // Type 1 lands in SELF_INFO_NUM, type 3 in CRM_SELF_NUM and a null type in OTHER_NUM.
        assertEquals(3, row.getIntValue("SELF_INFO_NUM_" + ch));
        // The type 2 record has status 5, so none of its pieces are counted.
        assertEquals(0, row.getIntValue("SELF_WITER_NUM_" + ch));
        assertEquals(1, row.getIntValue("CRM_SELF_NUM_" + ch));
        assertEquals(2, row.getIntValue("OTHER_NUM_" + ch));
        // 3 + 1 + 2 = 6 pieces; today's 9 pieces fall outside the range.
        assertEquals(6, row.getIntValue("SUBTOTAL_NUM_" + ch));
        // 6 pieces × 0.05 = 0.30.
        assertEquals(0.30, row.getDoubleValue("COST_MONEY_" + ch), 0.0001);

        JSONObject onlySelf = formCall("/report/costDetailReport/queryCostDetailReportList", "startDateStr", y, "endDateStr", y,
                "orgaId", String.valueOf(orga), "channelStrs", String.valueOf(ch), "billingType", "1,2");
        // Restricting billingType to 1,2 leaves only the 3 type-1 pieces.
        assertEquals(3, onlySelf.getJSONObject("result").getJSONArray("list").getJSONObject(0).getIntValue("SUBTOTAL_NUM_" + ch));

        String sheet = text(postForm("/report/costDetailReport/exportCostDetailReport", "startDateStr", y, "endDateStr", y,
                "orgaId", String.valueOf(orga), "channelStrs", String.valueOf(ch)));
        assertTrue(sheet, sheet.contains("通道" + tag));
        // Exported as cells joined by pipes: the organization name, then the counts 3, 0, 1, 0, 0,
        // 0, 2, subtotal 6 and cost 0.3.
        assertTrue(sheet, sheet.contains("机构" + tag + "|3|0|1|0|0|0|2|6|0.3"));

        JSONObject channels = formCall("/report/costDetailReport/queryChannelList");
        // The channel list offers the new channel by name.
        assertTrue(channels.toJSONString(), channels.getJSONArray("result").toJSONString().contains("\"channelName\":\"通道" + tag + "\""));
    }

    /** The merged channel (id 8000, offered by the page's channel list) adds up the channels whose names hold 玄武. */
    @Test
    public void theMergedChannelShowsTheFiguresOfItsChannels() throws Exception {
        // Sends from a second channel whose name carries the merged channel's marker; the extra
        // channel_id pair follows the base pair.
        send(y + " 08:00:00", 0, 1, 3, "channel_id", newChannel("玄武" + tag, "freightBasis", "0.05"));
        wac.getBean(ICountCostDetailService.class).execute();
        JSONObject row = formCall("/report/costDetailReport/queryCostDetailReportList", "startDateStr", y, "endDateStr", y,
                "orgaId", String.valueOf(orga), "channelStrs", "8000").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals(3, row.getIntValue("SELF_INFO_NUM_8000"));
        // 3 pieces × 0.05 = 0.15.
        assertEquals(0.15, row.getDoubleValue("COST_MONEY_8000"), 0.0001);
    }

    @Test
    public void columnCostIsCountedByColumnAndTodayIsCountedWhenAsked() throws Exception {
        // Creates a parent column of type 1, then a child column of type 0 under it; the sends are
        // booked on the child.
        JSONObject parent = formCall("/lib/info/column/post/1", "columnName", "父" + tag, "status", "1", "type", "1", "treeParentId", "", "firstSend", "0",
                "inputShareCode", "0", "sendChannel", "1", "isTop", "0", "userIds", "1");
        long parentId = parent.getJSONObject("result").getLongValue("id");
        JSONObject child = formCall("/lib/info/column/post/1", "columnName", "栏" + tag, "status", "1", "type", "0",
                "parentColumnId", String.valueOf(parentId), "treeParentId", String.valueOf(parentId), "firstSend", "0",
                "inputShareCode", "0", "sendChannel", "1", "isTop", "0", "userIds", "1");
        long column = child.getJSONObject("result").getLongValue("id");
        // Yesterday: 4 pieces with status 0 and 1 with status 5; today: 2 pieces.
        send(y + " 08:00:00", 0, 1, 4, "column_id", column, "column_type", 1);
        send(y + " 09:00:00", 5, 1, 1, "column_id", column, "column_type", 1);
        send(day(0) + " 00:30:00", 0, 1, 2, "column_id", column, "column_type", 1);
        // the page's test call runs the scheduled count
        assertEquals(0, formCall("/report/costColumn/test").getIntValue("code"));

        String o = String.valueOf(orga);
        JSONObject r = formCall("/report/costColumn/queryCostColumnReportList", "startDateStr", y, "endDateStr", y, "orgaIds", o,
                "manageColumnIds", String.valueOf(column));
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        JSONObject row = r.getJSONArray("result").getJSONObject(0);
        assertEquals("栏" + tag, row.getString("columnName"));
        // Only yesterday's 4 counted pieces: 4 × 0.05 = 0.2.
        assertEquals(4, row.getIntValue("costNum"));
        assertEquals(0.2, row.getDoubleValue("costSum"), 0.0001);

        JSONObject withToday = formCall("/report/costColumn/queryCostColumnReportList", "startDateStr", y, "endDateStr", day(0), "orgaIds", o);
        // Extending the range to today adds today's 2 pieces: 4 + 2 = 6.
        assertEquals(6, withToday.getJSONArray("result").getJSONObject(0).getIntValue("costNum"));
        String sheet = text(postForm("/report/costColumn/exportCostColumnReportList", "startDateStr", y, "endDateStr", y, "orgaIds", o));
        assertTrue(sheet, sheet.contains("机构" + tag + "|栏" + tag + "|4|0.2|"));

        // A start date after the end date is refused with code 1 and a message.
        JSONObject late = formCall("/report/costColumn/queryCostColumnReportList", "startDateStr", day(0), "endDateStr", y);
        assertEquals(1, late.getIntValue("code"));
        assertEquals("开始时间不能大于结束时间", late.getString("message"));
    }

    /** The month's apportionment sheet is written by the billing side; the report reads it back with a total row. */
    @Test
    public void theMonthsCostApportionmentIsShownWithItsTotal() throws Exception {
        // A random year from 2100 to 2899 makes collision with an existing sheet's month unlikely.
        String year = String.valueOf(2100 + RANDOM.nextInt(800));
        // One past the largest id, plus a random gap.
        long report = db.queryForObject("SELECT COALESCE(MAX(id), 0) + 1 FROM t_cost_apportion_report", Long.class) + RANDOM.nextInt(1000);
        // statistics_month holds year and month as one number, e.g. year 2345 and month 05 give
        // 234505.
        db.update("INSERT INTO t_cost_apportion_report (id, statistics_month) VALUES (?, ?)", report, Integer.valueOf(year + "05"));
        db.update("INSERT INTO t_cost_apportion_detail (cost_apportion_report_id, orga_info_id, sms_num, mms_num, orga_total_modify_value,"
                + " mms_total_modify_value, sms_cost_modify_value, mms_cost_modify_value) VALUES (?, ?, 100, 2, 5.5, 1.2, 4, 1)", report, orga);
        // A detail row with no organization; it becomes the second row of the result.
        db.update("INSERT INTO t_cost_apportion_detail (cost_apportion_report_id, orga_info_id, sms_num, sms_num_modify_value, mms_num_modify_value,"
                + " orga_total_modify_value, mms_total_modify_value, sms_cost_modify_value, mms_cost_modify_value) VALUES (?, NULL, 7, 10, 0, 0.5, 0, 0.5, 0)", report);
        JSONObject r = formCall("/query/CostApportionReport/queryCostApportionReportList", "year", year, "moon", "05", "sheetType", "2");
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        JSONArray rows = r.getJSONArray("result");
        // The organization row, the row without an organization, then the total row.
        assertEquals(3, rows.size());
        assertEquals("机构" + tag, rows.getJSONObject(0).getString("orgaName"));
        assertEquals(100, rows.getJSONObject(0).getIntValue("smsNum"));
        assertEquals(5.5, rows.getJSONObject(0).getDoubleValue("ccountTotalValue"), 0.001);
        assertEquals("其他", rows.getJSONObject(1).getString("orgaCode"));
        assertEquals("合计", rows.getJSONObject(2).getString("orgaCode"));
        // 110 = 100 + 10, the second row's sms_num_modify_value rather than its sms_num of 7.
        assertEquals(110, rows.getJSONObject(2).getIntValue("smsNum"));
        // 5.5 + 0.5 = 6.0 from orga_total_modify_value.
        assertEquals(6.0, rows.getJSONObject(2).getDoubleValue("ccountTotalValue"), 0.001);
        // 1.2 + 0 = 1.2 from mms_total_modify_value.
        assertEquals(1.2, rows.getJSONObject(2).getDoubleValue("mmsTotalValue"), 0.001);
    }
}
