/*
 * Checks the exact customer search and the customer detail tabs through the web layer. The search
 * takes a comma list of codes or mobiles and answers one slot per input; its export writes the
 * values to a workbook. The detail test seeds capital, positions and a column order straight into
 * the tables, keyed by customer code or CRM number. It then reads them back as paged results.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The exact search (/customerQuery) and a customer's capital, positions and orders (/customer/info). */
public class CustomerQueryTest extends CustomerTestBase {

    @Test
    public void customersAreFoundByCodeOrMobileAndExported() throws Exception {
        opensPage("/customerQuery/index", "customer/customerQuery/index");
        String c1 = randomCode(), c2 = randomCode(), m1 = randomMobile(), m2 = randomMobile();
        newCustomer("客户" + tag, c1, m1);
        newCustomer("客户" + tag, c2, m2);

        // queryTerm 1 searches by code and queryResult 2 returns mobiles. The answer keeps the
        // input order, with null for the unknown middle code, so three codes give three slots.
        JSONArray found = call("/customerQuery/query", "queryTerm", 1, "queryResult", 2, "translate", c1 + "," + randomCode() + "," + c2)
                .getJSONArray("result");
        assertEquals(3, found.size());
        assertEquals(m1, found.getJSONObject(0).getString("bindingMobile"));
        assertNull(found.get(1));
        assertEquals(m2, found.getJSONObject(2).getString("bindingMobile"));
        // The reverse lookup: queryTerm 2 takes a mobile, and queryResult 1 answers with the
        // customer and its code.
        found = call("/customerQuery/query", "queryTerm", 2, "queryResult", 1, "translate", m2).getJSONArray("result");
        assertEquals(c2, found.getJSONObject(0).getString("code"));

        // exportName 2 gives a one-column workbook under the mobile heading, with one row per
        // value in the order given.
        assertEquals(Arrays.asList(Arrays.asList("手机号"), Arrays.asList(m1), Arrays.asList(m2)),
                downloaded(postForm("/customerQuery/export", "exportName", 2, "exportContent", m1 + "," + m2)));
        JSONObject r = call("/customerQuery/export", "exportName", 2, "exportContent", "");
        assertEquals(1, r.getIntValue("code"));
        assertEquals("导出内容不能为空", r.getString("message"));
    }

    @Test
    public void capitalPositionsAndOrdersOfACustomerArePaged() throws Exception {
        String code = randomCode();
        long id = newCustomer("客户" + tag, code, randomMobile());
        // what the broker's systems keep on the customer: its CRM number, capital, positions and column orders
        long crm = 900000000L + RANDOM.nextInt(99999999);
        db.update("UPDATE t_customer SET crm_id = ? WHERE id = ?", crm, id);
        db.update("INSERT INTO t_customer_capital (customer_code, create_date, capital_code, capital_balance,"
                + " shares_market_value, capital_total_amount) VALUES (?, NOW(), 'A1', 100.5, 200, 300.5)", code);
        // The two positions have different types, so the positionType filter below can be seen
        // selecting only the type 2 row.
        db.update("INSERT INTO t_customer_position (customer_code, capital_code, shares_code, shares_quantity,"
                + " shares_market_value, type) VALUES (?, 'A1', '600000', 100, 1000, 1), (?, 'A1', '000001', 50, 500, 2)", code, code);
        JSONObject column = call("/lib/info/column/post/1", "columnName", "栏目" + tag, "remark", "r", "status", 1, "type", 0,
                "firstSend", 0, "inputShareCode", 0, "sendChannel", "1", "isTop", 0, "treeParentId", "", "parentColumnId", "",
                "userIds", 1, "orgaIds", 1);
        assertEquals(column.toJSONString(), 0, column.getIntValue("code"));
        // The order row is keyed by the CRM number in customer_code, not by the customer's own
        // code.
        db.update("INSERT INTO t_customer_column_order (customer_code, column_id, status) VALUES (?, ?, 1)",
                String.valueOf(crm), column.getJSONObject("result").getLongValue("id"));

        JSONObject capital = call("/customer/info/capital", "customerId", id).getJSONObject("result");
        assertEquals(1, capital.getIntValue("total"));
        assertEquals(300.5, capital.getJSONArray("data").getJSONObject(0).getDoubleValue("capitalTotalAmount"), 0.001);
        JSONObject position = call("/customer/info/position", "customerId", id, "positionType", 2).getJSONObject("result");
        assertEquals(1, position.getIntValue("total"));
        assertEquals("000001", position.getJSONArray("data").getJSONObject(0).getString("sharesCode"));
        // The order comes back joined with its column, and the column name proves the join.
        JSONObject order = call("/customer/info/order", "customerId", id, "crmId", crm).getJSONObject("result");
        assertEquals(1, order.getIntValue("total"));
        assertEquals("栏目" + tag, order.getJSONArray("data").getJSONObject(0).getJSONObject("infoColumn").getString("columnName"));
        // a customer the CRM does not know has no orders
        long local = newCustomer("客户" + tag, randomCode(), randomMobile());
        // The new customer has no crm_id, so passing the same crmId still finds no orders for it.
        assertEquals(0, call("/customer/info/order", "customerId", local, "crmId", crm).getJSONObject("result").getIntValue("total"));
    }
}
