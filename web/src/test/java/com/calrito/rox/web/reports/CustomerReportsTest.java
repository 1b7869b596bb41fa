/*
 * Checks the customer reports against data entered through the program's endpoints plus rows
 * inserted straight into the tables the report reads. The @Before method creates a fresh
 * organization and user, logs in as that user, saves two customers and puts only the first into a
 * new group. Each test then filters its reports by this organization's id, so other tests'
 * customers are left out. Column orders are inserted with yesterday's date and queried over date
 * ranges. Stock positions are inserted, then the counting service is run by hand before the
 * snapshot is queried for yesterday.
 */
package com.calrito.rox.web.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.reports.model.vo.StatistiCustomerListVo;
import com.calrito.rox.web.reports.quertz.ICountStocksService;

/**
 * The customer reports: customers by organization, user, group and channel; customers' column orders
 * (subscriptions, which the subscription system writes); stock positions (which the trading system writes),
 * counted daily into a snapshot.
 */
public class CustomerReportsTest extends ReportsTestBase {

    private long orga, user, group;
    private String c1, c2;

    /** A new organization and user; the user adds two customers (one with a mail address) and a group with one of them. */
    @Before
    public void customers() throws Exception {
        orga = newOrga("机构" + tag, "budgetMoney", "100");
        String login = newUser(1, "orgaId", "ORGA_" + orga, "name", "张三");
        // Superclass @Before methods run first, so the admin login in the base class comes before
        // this login as the new user; the customers and group below are saved in this user's
        // session, which is what the per-user count and the group lookup by user id rely on.
        user = userId(login);
        assertEquals(0, login(login, PASSWORD).getIntValue("code"));
        // The leading digit keeps the two codes apart while the tag keeps them unique across runs.
        c1 = "8" + tag;
        c2 = "9" + tag;
        // Only customer one gets a mail address, which is why the channel count below has two for
        // SMS and one for mail.
        assertEquals(0, formCall("/customer/view/save", "name", "客户一", "code", c1, "bindingMobile", "13900000001", "bindingEmail", "c1@localhost").getIntValue("code"));
        assertEquals(0, formCall("/customer/view/save", "name", "客户二", "code", c2, "bindingMobile", "13900000002").getIntValue("code"));
        assertEquals(0, formCall("/customer/group/post/1", "groupName", "组" + tag, "groupType", "3").getIntValue("code"));
        // The group's id is looked up by its tagged name because the save call's response is only
        // checked for its code.
        group = db.queryForObject("SELECT id FROM t_customer_group WHERE group_name = ?", Long.class, "组" + tag);
        long customer1 = db.queryForObject("SELECT id FROM t_customer WHERE code = ?", Long.class, c1);
        // The group holds only customer one, so the group count is 1 and the in-group stock sum is
        // customer one's 300.
        assertEquals(0, formCall("/customer/group/addCustomer", "id", String.valueOf(group), "customerId", String.valueOf(customer1)).getIntValue("code"));
    }

    @Test
    public void customersAreCountedByOrganizationGroupAndChannel() throws Exception {
        String o = String.valueOf(orga);
        // The way parameter picks the grouping: 1 by organization, 2 by user, 4 by group and 7 by
        // channel, as the checked fields show.
        JSONObject byOrga = formCall("/report/statistiCustomer/queryStatistiCustomerList", "way", "1", "orgaIds", o);
        JSONArray list = byOrga.getJSONObject("result").getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals("机构" + tag, list.getJSONObject(0).getString("orgaName"));
        assertEquals(2, list.getJSONObject(0).getIntValue("cusSum"));
        JSONObject byUser = formCall("/report/statistiCustomer/queryStatistiCustomerList", "way", "2", "orgaIds", o, "userIds", String.valueOf(user))
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("张三", byUser.getString("userName"));
        JSONObject byGroup = formCall("/report/statistiCustomer/queryStatistiCustomerList", "way", "4", "orgaIds", o)
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("组" + tag, byGroup.getString("cusGroupName"));
        assertEquals(1, byGroup.getIntValue("cusSum"));
        JSONObject byChannel = formCall("/report/statistiCustomer/queryStatistiCustomerList", "way", "7", "orgaIds", o)
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        // noteSum counts both customers, since each has a bound mobile; emailSum counts only
        // customer one.
        assertEquals(2, byChannel.getIntValue("noteSum"));
        assertEquals(1, byChannel.getIntValue("emailSum"));

        // export1 returns a workbook, which text() flattens, while export returns a view whose
        // model carries the rows.
        String sheet = text(postForm("/report/statistiCustomer/export1", "way", "7", "orgaIds", o));
        assertTrue(sheet, sheet.contains("机构" + tag));
        // The mock session carries the login, so the view is rendered for this test's user.
        ModelAndView page = mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/report/statistiCustomer/export")
                .session(session).param("way", "1").param("orgaIds", o)).andReturn().getModelAndView();
        assertEquals("reports/statisticCustomer/exportStatisticfororga", page.getViewName());
        assertEquals(1, ((StatistiCustomerListVo<?>) page.getModel().get("list")).getList().size());
    }

    @Test
    public void columnOrdersAreCountedByOrganizationAndColumn() throws Exception {
        // An empty treeParentId makes this a top-level column; its returned id becomes the parent
        // of the column created next.
        JSONObject parent = formCall("/lib/info/column/post/1", "columnName", "父" + tag, "status", "1", "type", "1", "treeParentId", "",
                "firstSend", "0", "inputShareCode", "0", "sendChannel", "1", "isTop", "0", "userIds", "1");
        long parentId = parent.getJSONObject("result").getLongValue("id");
        long column = formCall("/lib/info/column/post/1", "columnName", "栏" + tag, "status", "1", "type", "0", "parentColumnId", String.valueOf(parentId),
                "treeParentId", String.valueOf(parentId), "firstSend", "0", "inputShareCode", "0", "sendChannel", "1", "isTop", "0",
                "userIds", "1").getJSONObject("result").getLongValue("id");
        // One order for each customer is inserted directly, both dated yesterday at 10:00, which
        // is why the ranges below include or exclude them.
        for (String code : new String[] { c1, c2 }) {
            db.update("INSERT INTO t_customer_column_order (customer_code, column_id, united_create_date) VALUES (?, ?, ?)", code, column, day(-1) + " 10:00:00");
        }
        String o = String.valueOf(orga);
        // The range yesterday to today covers both orders, giving a sum of 2.
        JSONObject byOrga = formCall("/report/statistiCustomMade/queryStatistiCustomMadeList", "way", "2", "orgaIds", o,
                "startDateStr", day(-1), "endDateStr", day(0));
        assertEquals(byOrga.toJSONString(), 0, byOrga.getIntValue("code"));
        assertEquals(2, byOrga.getJSONObject("result").getJSONArray("list").getJSONObject(0).getIntValue("statistiSum"));
        // columnTypes takes the parent's id, and the row names both the column and its parent
        // along with the order date.
        JSONObject byColumn = formCall("/report/statistiCustomMade/queryStatistiCustomMadeList", "way", "7", "orgaIds", o,
                "columnTypes", String.valueOf(parentId), "startDateStr", day(-1), "endDateStr", day(-1))
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("栏" + tag, byColumn.getString("columnName"));
        assertEquals("父" + tag, byColumn.getString("columnTypeName"));
        assertEquals(day(-1), byColumn.getString("customizesDate"));
        // A range of today alone excludes yesterday's orders, so the list is empty.
        assertEquals(0, formCall("/report/statistiCustomMade/queryStatistiCustomMadeList", "way", "2", "orgaIds", o,
                "startDateStr", day(0), "endDateStr", day(0)).getJSONObject("result").getJSONArray("list").size());
        String sheet = text(postForm("/report/statistiCustomMade/exportStatistiCustomMade", "way", "6", "orgaIds", o, "startDateStr", day(-1), "endDateStr", day(-1)));
        assertTrue(sheet, sheet.contains("栏" + tag));

        assertTrue(formCall("/report/statistiCustomMade/queryColumnTypeList").getJSONArray("result").toJSONString().contains("父" + tag));
        assertEquals(1, formCall("/report/statistiCustomMade/queryColumnList", "name", "栏" + tag).getJSONArray("result").size());
        // The extended column list finds nothing for this name, while the plain column list finds
        // exactly one.
        assertEquals(0, formCall("/report/statistiCustomMade/queryColumnExtList", "name", "栏" + tag).getJSONArray("result").size());

        // An unknown way is refused with code 1 before any date check.
        JSONObject noWay = formCall("/report/statistiCustomMade/queryStatistiCustomMadeList", "way", "9");
        assertEquals(1, noWay.getIntValue("code"));
        assertEquals("统计类型不存在", noWay.getString("message"));
        JSONObject late = formCall("/report/statistiCustomMade/queryStatistiCustomMadeList", "way", "2", "startDateStr", day(0), "endDateStr", day(-1));
        assertEquals("开始时间不能大于结束时间", late.getString("message"));
    }

    @Test
    public void stockPositionsAreCountedIntoADailySnapshot() throws Exception {
        String stock = "6" + tag;
        // Customer one holds 300 and customer two holds 200 of the queried stock; customer two's
        // 50 of another code must not be counted.
        db.update("INSERT INTO t_customer_position (customer_code, shares_code, shares_quantity) VALUES (?, ?, 300), (?, ?, 200), (?, ?, 50)",
                c1, stock, c2, stock, c2, "0" + tag);
        // The count is run directly instead of on its schedule, and its snapshot is then found
        // under yesterday's date.
        wac.getBean(ICountStocksService.class).execute();
        String o = String.valueOf(orga);
        JSONObject r = formCall("/report/statistiStocksPosition/queryStatistiStocksPositionList", "stockCode", stock, "orgaId", o,
                "startDateStr", day(-1), "endDateStr", day(-1));
        JSONObject row = r.getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("机构" + tag, row.getString("orgaName"));
        assertEquals(2, row.getIntValue("stocksCusNum"));
        // 300 + 200 = 500 from two customers; the 50 shares of the other code are left out.
        assertEquals(500, row.getIntValue("stocksSum"));
        JSONObject inGroup = formCall("/report/statistiStocksPosition/queryStatistiStocksPositionList", "stockCode", stock, "orgaId", o,
                "cusGroups", String.valueOf(group), "startDateStr", day(-1), "endDateStr", day(-1));
        // Filtered to the group, only customer one's 300 remain.
        assertEquals(300, inGroup.getJSONObject("result").getJSONArray("list").getJSONObject(0).getIntValue("stocksSum"));
        // Without a stock code the result has no list at all, rather than an empty one.
        assertEquals(null, formCall("/report/statistiStocksPosition/queryStatistiStocksPositionList", "orgaId", o,
                "startDateStr", day(-1), "endDateStr", day(-1)).getJSONObject("result").getJSONArray("list"));
        String sheet = text(postForm("/report/statistiStocksPosition/exportStatistiStocksPosition", "stockCode", stock, "orgaId", o,
                "startDateStr", day(-1), "endDateStr", day(-1)));
        assertTrue(sheet, sheet.contains("机构" + tag + "|"));
        assertEquals("组" + tag, formCall("/report/statistiStocksPosition/queryCustomerGroupList", "userId", String.valueOf(user))
                .getJSONArray("result").getJSONObject(0).getString("groupName"));
    }
}
