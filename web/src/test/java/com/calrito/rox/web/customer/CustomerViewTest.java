/*
 * Runs the customer page end to end. It covers saving and validating customers, paging and showing
 * them, and the edit that shields a customer onto the blacklist. It also covers batch actions on
 * chosen ids (batchType 0) or on a whole keyword search (batchType 1), and workbook import and
 * export. Imports and full exports run in the background; the tests wait for the message center
 * entry they leave, then read what it names. Every customer is named with the run's tag, which is
 * how searches and the direct SQL checks find them.
 */
package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;

/** The customer page: save, each action of /customer/view/post/{action}, find, import from the register. */
public class CustomerViewTest extends CustomerTestBase {

    /**
     * Column order of the import template, checked against the downloaded template. Rows built for
     * import may stop early, as the second import row does after the mobile.
     */
    private static final String[] HEAD = { "客户姓名", "客户号", "资金账号", "手机号码", "身份证", "客户类型", "开户时间", "联系地址", "邮件", "备注" };

    /**
     * Reads one value as text and fails unless exactly one row matches.
     */
    private String col(String sql, Object... args) {
        return db.queryForObject(sql, String.class, args);
    }

    @Test
    public void customerIsSavedPagedAndShown() throws Exception {
        opensPage("/customer/view/index", "customer/view/index", "IMPORT", 1);

        String code = randomCode();
        // The id card is built from the random code, so each run gets its own. The date carries a
        // time that does not survive into the stored value.
        JSONObject r = call("/customer/view/save", "name", "客户" + tag, "code", code, "bindingMobile", randomMobile(),
                "idCard", "1101011990" + code.substring(0, 8), "accountCreateDate", "2020-01-02 10:00:00");
        assertEquals(0, r.getIntValue("code"));
        // The date is stored as yyyyMMdd, while the page shows it as 2020-01-02.
        assertEquals("20200102", col("SELECT account_create_date FROM t_customer WHERE code = ?", code));

        JSONObject page = call("/customer/view/post/5", "keyWord", tag, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        JSONObject vo = page.getJSONArray("data").getJSONObject(0);
        assertEquals("2020-01-02", vo.getJSONObject("customer").getString("accountCreateDate"));
        // The row shows the customer's channel as text and the owning user, here the administrator
        // who saved it.
        assertEquals("短信", vo.getString("sendChannel"));
        assertEquals("admin", vo.getJSONObject("user").getString("loginName"));

        long id = vo.getJSONObject("customer").getLongValue("id");
        // Action 0 returns the detail; a new customer belongs to no group.
        JSONObject detail = call("/customer/view/post/0", "id", id).getJSONObject("result");
        assertEquals("客户" + tag, detail.getJSONObject("customer").getString("name"));
        assertEquals(0, detail.getJSONArray("groups").size());
    }

    @Test
    public void shieldingACustomerPutsItOnTheBlacklistAndBack() throws Exception {
        String code = randomCode(), newMobile = randomMobile();
        long id = newCustomer("客户" + tag, code, randomMobile());
        // Action 2 edits the mobile and remark. shieldStatus 1 also sets customer_status to 1 and
        // adds a blacklist entry with channel 1 and a fixed remark.
        assertEquals(0, call("/customer/view/post/2", "id", id, "bindingMobile", newMobile, "remark", "r" + tag,
                "shieldStatus", "1").getIntValue("code"));
        assertEquals(newMobile + "|1|r" + tag,
                col("SELECT CONCAT(binding_mobile, '|', customer_status, '|', remark) FROM t_customer WHERE id = ?", id));
        assertEquals("1|1|修改客户屏蔽状态拉入黑名单",
                col("SELECT CONCAT(on_or_off, '|', send_channel, '|', remark) FROM t_list_data_black WHERE customer_code = ?", code));

        // An empty shieldStatus switches that blacklist entry off again.
        assertEquals(0, call("/customer/view/post/2", "id", id, "bindingMobile", newMobile, "shieldStatus", "").getIntValue("code"));
        assertEquals("0", col("SELECT on_or_off FROM t_list_data_black WHERE customer_code = ?", code));
    }

    @Test
    public void chosenCustomersAreSetTransferredAndDeleted() throws Exception {
        long other = userId(newUser(1));
        long a = newCustomer("客户" + tag, randomCode(), randomMobile()), b = newCustomer("客户" + tag, randomCode(), randomMobile());
        // Action 11 sets customer_symbol, 12 transfers customers to another user, and 3 deletes
        // them. With batchType 0, each acts on the ids given.
        assertEquals(0, call("/customer/view/post/11", "id", a + "," + b, "customerSymbol", 3, "batchType", 0).getIntValue("code"));
        assertEquals(2, count("SELECT COUNT(*) FROM t_customer WHERE id IN (?, ?) AND customer_symbol = 3", a, b));
        assertEquals(0, call("/customer/view/post/12", "id", a, "transferUserId", other, "batchType", 0).getIntValue("code"));
        assertEquals(other, (long) db.queryForObject("SELECT user_id FROM t_customer WHERE id = ?", Long.class, a));
        assertEquals(0, call("/customer/view/post/3", "id", a + "," + b, "batchType", 0).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_customer WHERE id IN (?, ?)", a, b));
    }

    @Test
    public void wholeSearchIsSetTransferredAndDeleted() throws Exception {
        long other = userId(newUser(1));
        newCustomer("客户" + tag, randomCode(), randomMobile());
        newCustomer("客户" + tag, randomCode(), randomMobile());
        String like = "%" + tag + "%";
        // With batchType 1, the same actions work on the keyword search instead of ids. Their
        // effects are checked straight after the answer, unlike the background group actions.
        assertEquals(0, call("/customer/view/post/11", "keyWord", tag, "customerSymbol", 4, "batchType", 1).getIntValue("code"));
        assertEquals(2, count("SELECT COUNT(*) FROM t_customer WHERE name LIKE ? AND customer_symbol = 4", like));
        assertEquals(0, call("/customer/view/post/12", "keyWord", tag, "transferUserId", other, "batchType", 1).getIntValue("code"));
        assertEquals(2, count("SELECT COUNT(*) FROM t_customer WHERE name LIKE ? AND user_id = ?", like, other));
        assertEquals(0, call("/customer/view/post/3", "keyWord", tag, "batchType", 1).getIntValue("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_customer WHERE name LIKE ?", like));
    }

    @Test
    public void customersAreFoundByMobileAndRegisterNumbersKeptInRedis() throws Exception {
        String mobile = randomMobile(), c1 = randomCode(), c2 = randomCode();
        newCustomer("客户" + tag, c1, mobile);
        newCustomer("客户" + tag, c2, randomMobile());
        // find matches by mobile, and the list of users with customers must include the
        // administrator.
        assertTrue(call("/customer/view/find", "mobiles", mobile).getJSONArray("result").toJSONString().contains(c1));
        assertTrue(call("/customer/view/queryHaveCustomerAuthUsers.do").getJSONArray("result").toJSONString()
                .contains("\"loginName\":\"admin\""));

        // codeOrMobileType 1 answers the matching codes in creation order. It also stores them,
        // comma-joined, in the Redis hash field read below.
        JSONObject r = call("/customer/view/importForCustomer", "codeOrMobileType", 1, "keyWord", tag).getJSONObject("result");
        assertEquals(2, r.getIntValue("total"));
        assertEquals(Arrays.asList(c1, c2), r.getJSONArray("showData").toJavaList(String.class));
        assertEquals(c1 + "," + c2, new RedisService().hget("Introduction_CustomerInfo", "Registration_Introduction_1"));
    }

    @Test
    public void fileIsCheckedThenImportedInTheBackground() throws Exception {
        String c1 = randomCode(), c2 = randomCode(), name = "导入" + tag + ".xlsx";
        byte[] file = xlsx(HEAD, new String[] { "甲" + tag, c1, "1001", randomMobile(), "", "1", "2020-01-01", "地址", "a@b.cn", "备注" },
                new String[] { "乙" + tag, c2, "", randomMobile() });
        // Action 10 only checks the file: it echoes the file name and writes no customer.
        JSONObject check = upload("/customer/view/post/10", name, file).getJSONObject("result");
        assertEquals(name, check.getString("fileName"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_customer WHERE code IN (?, ?)", c1, c2));

        // Action 7 imports in the background. The message center entry naming the file marks the
        // end, and its content reports two customers added.
        assertEquals(0, upload("/customer/view/post/7", name, file).getIntValue("code"));
        await(() -> count("SELECT COUNT(*) FROM t_message_center WHERE title = '导入客户浏览结果' AND content LIKE ?",
                "%" + name + "%") == 1);
        assertEquals("20200101", col("SELECT account_create_date FROM t_customer WHERE code = ?", c1));
        assertTrue(col("SELECT content FROM t_message_center WHERE content LIKE ?", "%" + name + "%").contains("成功新增:2"));
        // The temporary copy recorded for the import is removed.
        new File(col("SELECT temp_path FROM t_thread_import_export WHERE file_name = ?", name)).delete();
    }

    @Test
    public void templateAndChosenCustomersAreDownloaded() throws Exception {
        // Action 9 downloads the empty template, whose header must equal HEAD.
        assertEquals(Arrays.asList(HEAD), sheet(postForm("/customer/view/post/9").getContentAsByteArray()).get(0));

        String c1 = randomCode(), c2 = randomCode();
        long a = newCustomer("客户" + tag, c1, randomMobile()), b = newCustomer("客户" + tag, c2, randomMobile());
        // exportIndex 1,2,4 yields code, name and organization columns, in that order.
        MockHttpServletResponse resp = postForm("/customer/view/post/8", "id", a + "," + b, "exportIndex", "1,2,4", "batchType", 0);
        List<List<String>> rows = sheet(resp.getContentAsByteArray());
        assertEquals(Arrays.asList("客户号", "客户姓名", "所属机构"), rows.get(0));
        assertEquals(Arrays.asList(c1, "客户" + tag, "总部"), rows.get(1));
        assertEquals(c2, rows.get(2).get(0));
    }

    @Test
    public void allCustomersAreExportedToFtpInTheBackground() throws Exception {
        String code = randomCode();
        newCustomer("客户" + tag, code, randomMobile());
        // One second is taken off so that a message created within the same second still passes
        // the >= test.
        long since = System.currentTimeMillis() / 1000 - 1;
        JSONObject r = call("/customer/view/post/8", "exportIndex", "1,2", "batchType", 1);
        assertEquals("已提交后台导出处理中，稍后请查看消息盒子下载导出结果", r.getString("message"));
        String sql = "SELECT content FROM t_message_center WHERE title = '导出客户浏览结果' AND receiver = '1'"
                + " AND united_create_date >= FROM_UNIXTIME(?) ORDER BY id DESC LIMIT 1";
        await(() -> !db.queryForList(sql, String.class, since).isEmpty());
        String content = db.queryForObject(sql, String.class, since);
        // +8 skips "$$/TEMP/", and +5 keeps ".xlsx" but not the "$$" after it, so the result is
        // the file name. The file is then read from the FTP home's TEMP folder.
        String name = content.substring(content.indexOf("$$/TEMP/") + 8, content.indexOf(".xlsx$$") + 5);
        List<List<String>> rows = sheet(java.nio.file.Files.readAllBytes(new File(ftpHome, "TEMP/" + name).toPath()));
        assertEquals(Arrays.asList("客户号", "客户姓名"), rows.get(0));
        assertTrue(rows.contains(Arrays.asList(code, "客户" + tag)));
    }

    @Test
    public void savingChecksNameCodeIdCardAndDate() throws Exception {
        // An empty name fails with code 1.
        JSONObject r = call("/customer/view/save", "name", "", "code", randomCode());
        assertEquals(1, r.getIntValue("code"));
        assertEquals("客户姓名不能为空", r.getString("message"));
        String code = randomCode(), idCard = "1101011990" + code.substring(0, 8);
        assertEquals(0, call("/customer/view/save", "name", "客户" + tag, "code", code, "idCard", idCard).getIntValue("code"));
        // A reused code or id card is refused, and each message carries the value.
        assertEquals("客户号" + code + "已存在，不能新增", call("/customer/view/save", "name", "x", "code", code).getString("message"));
        assertEquals("身份证" + idCard + "已被使用，不能新增",
                call("/customer/view/save", "name", "x", "code", randomCode(), "idCard", idCard).getString("message"));
        // A date written with slashes fails to parse and is refused with the parse message.
        assertEquals("开户时间解析错误", call("/customer/view/save", "name", "x", "accountCreateDate", "2020/01/02").getString("message"));
    }

    @Test
    public void badFilesAreRefused() throws Exception {
        // The mobile has only seven digits. The message counts the header as row 1, so the first
        // data row is row 2.
        byte[] badMobile = xlsx(HEAD, new String[] { "甲", randomCode(), "", "1390000" });
        assertEquals("第2行手机号码格式错误", upload("/customer/view/post/10", "a.xlsx", badMobile).getString("message"));
        // A header-only workbook counts as empty.
        assertEquals("导入失败，上传的excel数据为空", upload("/customer/view/post/10", "a.xlsx", xlsx(HEAD)).getString("message"));
        assertEquals("文件类型错误", upload("/customer/view/post/10", "a.txt", badMobile).getString("message"));
        // Actions 10 and 7 refuse a .txt with different messages, and action 7 without a file is a
        // parameter error.
        JSONObject r = upload("/customer/view/post/7", "a.txt", badMobile);
        assertEquals(1, r.getIntValue("code"));
        assertEquals("上传文件格式不正确", r.getString("message"));
        assertEquals("参数有误", call("/customer/view/post/7").getString("message"));
    }

    @Test
    public void actionsWithoutTheirChoiceAreRefused() throws Exception {
        long id = newCustomer("客户" + tag, randomCode(), randomMobile());
        // Each refusal names the missing choice: ids or fields for export, ids for delete, and the
        // id for edit and for setting the symbol.
        assertEquals("请勾选需要导出的客户", call("/customer/view/post/8", "exportIndex", "1", "batchType", 0).getString("message"));
        assertEquals("请勾选需要导出的客户资料字段", call("/customer/view/post/8", "id", id, "batchType", 0).getString("message"));
        assertEquals("请选择需要删除的客户", call("/customer/view/post/3", "batchType", 0).getString("message"));
        assertEquals("参数有误", call("/customer/view/post/2", "remark", "x").getString("message"));
        assertEquals("参数有误", call("/customer/view/post/11", "batchType", 0).getString("message"));
    }
}
