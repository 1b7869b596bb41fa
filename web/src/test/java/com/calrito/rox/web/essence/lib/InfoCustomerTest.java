/*
 * Covers three controllers as the administrator: reading customer-code lists from text and Excel
 * uploads, showing the customers that a sent information reached, and setting a user's default
 * send channel. Codes from an upload feed a written information whose receivers are saved in the
 * background, so the test polls for them before opening the detail. A column information instead
 * takes its receivers from a T_COCU table that the test creates for the column. The failure cases
 * check the code and message answered for missing, empty, wrongly typed, unreadable or unknown
 * input.
 */
package com.calrito.rox.web.essence.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.nio.charset.Charset;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;
import com.calrito.rox.web.business.essence.model.vo.CustomerInfoCountVo;

/**
 * A customer list read from a file (UploadCustomerInfoController), the customers a written information went to
 * (CustomerDetailInfoController) and a user's default send channel (UserDefaultChannelController).
 */
public class InfoCustomerTest extends WebTestBase {

    /** the last row of the uploaded workbooks: a mobile, as a number */
    private static final Object[] MOBILE = { 13900001234d };

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }

    private static String code() {
        // Random nine-digit codes from 900000000 upward, unlikely to match existing customers.
        return String.valueOf(900000000L + RANDOM.nextInt(99999999));
    }

    private JSONObject upload(String name, byte[] content) throws Exception {
        // Wraps the bytes in a multipart part named "file" under the given file name. The
        // extension of that name decides how the file is read or whether it is refused.
        return json(perform(withParams(multipart("/info/edit/upload/uploadFromFile").file(new MockMultipartFile("file", name, null, content)))));
    }

    @Test
    public void uploadReadsTheCodesOfTextAndExcelFiles() throws Exception {
        // GBK text separated by a comma, a full-width semicolon, CRLF and a full-width full stop,
        // with words mixed in. Only the three digit runs 1001, 1002 and 1003 come back.
        JSONObject resp = upload("list.txt", "1001,1002；客户\r\n1003。abc".getBytes(Charset.forName("GBK")));
        assertEquals(0, resp.getIntValue("code"));
        assertEquals(JSON.parseArray("[\"1001\",\"1002\",\"1003\"]"), resp.getJSONObject("result").getJSONArray("codes"));
        // A short list has no session key; the key appears only for the large list below.
        assertNull(resp.getJSONObject("result").get("sessionKey"));

        // The non-numeric header cell is dropped, the spaces around 2002 are trimmed, and the
        // numeric mobile cell comes back as 13900001234 with no decimal part.
        resp = upload("list.xlsx", xlsx(new String[] { "客户号" }, new String[] { "2001" }, new String[] { " 2002 " }, MOBILE));
        assertEquals(JSON.parseArray("[\"2001\",\"2002\",\"13900001234\"]"), resp.getJSONObject("result").getJSONArray("codes"));
        // The older .xls format is read too; it has no header row, so its first cell, 3001, is
        // kept.
        resp = upload("list.xls", workbook(new HSSFWorkbook(), new String[] { "3001" }, MOBILE));
        assertEquals(JSON.parseArray("[\"3001\",\"13900001234\"]"), resp.getJSONObject("result").getJSONArray("codes"));

        StringBuilder many = new StringBuilder();
        // i runs from 0 to 10000 inclusive, giving 10001 codes from 100000 to 110000, each
        // followed by a comma.
        for (int i = 0; i <= 10000; i++) {
            many.append(100000 + i).append(',');
        }
        resp = upload("many.txt", many.toString().getBytes());
        String key = resp.getJSONObject("result").getString("sessionKey");
        // For a list this large the codes are also stored in the session as a String array under
        // the returned key, as well as being answered in full.
        assertEquals(10001, ((String[]) session.getAttribute(key)).length);
        assertEquals(10001, resp.getJSONObject("result").getJSONArray("codes").size());
    }

    @Test
    public void uploadRefusesMissingEmptyWrongTypeAndUnreadableFiles() throws Exception {
        // A request with no file answers code 1, type and empty-file errors answer 3, and an
        // unreadable workbook answers -1.
        JSONObject resp = JSON.parseObject(mvc.perform(multipart("/info/edit/upload/uploadFromFile").session(session))
                .andReturn().getResponse().getContentAsString());
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("请选择上传文件", resp.getString("message"));
        // An upper-case .TXT name is refused just like a name with no extension.
        resp = upload("list.TXT", "1001".getBytes());
        assertEquals(3, resp.getIntValue("code"));
        assertEquals("文件类型错误", resp.getString("message"));
        assertEquals("文件类型错误", upload("list", "1001".getBytes()).getString("message"));
        resp = upload("list.txt", new byte[0]);
        assertEquals(3, resp.getIntValue("code"));
        assertEquals("文件为空", resp.getString("message"));
        resp = upload("list.xlsx", "not a workbook".getBytes());
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("读取文件出错", resp.getString("message"));
    }

    /** Sends a written information to the codes of an uploaded list, then opens its customer detail. */
    @Test
    public void customerDetailShowsTheReceiversOfAWrittenInformation() throws Exception {
        String known = code(), unknown = code(), name = uniq("客户");
        // Only the first code becomes a customer, so the detail has one known and one unknown
        // receiver.
        assertEquals(0, call("/customer/view/save", "name", name, "code", known, "bindingMobile", "13900000001",
                "bindingEmail", "c@corp.example", "customerType", "1").getIntValue("code"));
        JSONArray codes = upload("list.txt", (known + "," + unknown).getBytes()).getJSONObject("result").getJSONArray("codes");
        String content = uniq("客户明细资讯");
        // The content doubles as title so the saved rows can be found by it, and the two codes are
        // sent in the order the upload returned them.
        JSONObject resp = call("/info/edit/write/saveWriteInfo.do", "type", 0, "title", content, "content", content,
                "sendChannel", "2,4", "strategyId", 1, "isTimeSend", 0, "isGroupSend", 0, "auditType", 1,
                "sendCodeType", 4, "customerCode", codes.getString(0) + "," + codes.getString(1));
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        long id = 0;
        // Receivers are saved asynchronously, so the test checks up to 100 times at 100 ms
        // intervals until both codes appear under info_type 2. It then reads the information's id,
        // reusing count to fetch a number.
        for (int i = 0; i < 100 && id == 0; i++) {
            Thread.sleep(100);
            if (count("SELECT COUNT(*) FROM t_temp_info_customer_code t JOIN t_edit_info_writing w ON w.id = t.info_id "
                    + "AND t.info_type = 2 WHERE w.content = ?", content) == 2) {
                id = count("SELECT id FROM t_edit_info_writing WHERE content = ?", content);
            }
        }
        assertTrue("the information and its receivers are saved", id > 0);

        // The page model carries a count object whose total covers both receivers, known or not.
        CustomerInfoCountVo countVo = (CustomerInfoCountVo) opensPage("/customerDetail/index?infoType=2&id=" + id,
                "essence/customerDetail/index", "infoType", 2).get("countVo");
        assertEquals(2, (int) countVo.getTotal());

        JSONObject result = call("/customerDetail/getInfoCustomerPage", "id", id, "infoType", 2, "currentPage", 1, "pageSize", 10)
                .getJSONObject("result");
        // No group was sent to, so there is no group name.
        assertNull(result.get("groupName"));
        JSONObject page = result.getJSONObject("pagerVo");
        assertEquals(2, page.getIntValue("total"));
        // Rows come back in the order of the codes sent. The known code has its name and both
        // requested channels; the unknown one has no name.
        JSONObject first = page.getJSONArray("data").getJSONObject(0), second = page.getJSONArray("data").getJSONObject(1);
        assertEquals(known, first.getString("customerCode"));
        assertEquals(name, first.getString("customerName"));
        assertEquals(2, first.getJSONArray("sendChannel").size());
        assertEquals(unknown, second.getString("customerCode"));
        assertNull(second.get("customerName"));
        // keyWord narrows the list to the known code alone.
        assertEquals(1, call("/customerDetail/getInfoCustomerPage", "id", id, "infoType", 2, "currentPage", 1, "pageSize", 10,
                "keyWord", known).getJSONObject("result").getJSONObject("pagerVo").getIntValue("total"));
    }

    /**
     * A column information goes to the column's subscribers, which the outside system keeps in T_COCU_[column id]
     * (the program only reads that table): the detail lists those that are customers, with their blacklisted channels.
     */
    @Test
    public void customerDetailShowsTheSubscribersOfAColumnInformation() throws Exception {
        String known = code(), name = uniq("客户");
        assertEquals(0, call("/customer/view/save", "name", name, "code", known, "bindingMobile", "13900000001",
                "bindingEmail", "c@corp.example").getIntValue("code"));
        assertEquals(0, call("/blackWhiteList/post/black/1", "type", 2, "customerCode", known, "sendChannel", "4").getIntValue("code"));
        long column = call("/lib/info/column/post/1", "columnName", uniq("栏目"), "status", 1, "type", 1, "firstSend", 1,
                "inputShareCode", 0, "sendChannel", "1,4", "isTop", 0, "treeParentId", "").getJSONObject("result").getLongValue("id");
        // The subscriber table is created here because the program only reads it. One subscriber
        // is the new customer and the other is a random code that matches no customer.
        db.execute("CREATE TABLE T_COCU_" + column + " (CC_CODE VARCHAR(30), CAPITAL_ACCOUNT VARCHAR(50))");
        db.update("INSERT INTO T_COCU_" + column + " (CC_CODE, CAPITAL_ACCOUNT) VALUES (?, 'A1'), (?, 'A2')", known, code());
        String content = uniq("栏目资讯");
        assertEquals(0, call("/info/edit/create/self/add", "columnId", column, "title", content, "content", content, "infoSelfContent",
                content, "sendChannel", "4", "strategyId", 1, "cusNum", 2, "countSms", 1, "type", 0).getIntValue("code"));
        long id = count("SELECT id FROM t_edit_info_self WHERE content = ?", content);

        CustomerInfoCountVo countVo = (CustomerInfoCountVo) opensPage("/customerDetail/index?infoType=1&id=" + id,
                "essence/customerDetail/index").get("countVo");
        // The total counts both subscribers, while the page below lists only the one that is a
        // customer.
        assertEquals(2, (int) countVo.getTotal());
        assertEquals(1, (int) countVo.getEmailCount());
        assertEquals(0, (int) countVo.getMessageCount());

        JSONObject page = call("/customerDetail/getInfoCustomerPage", "id", id, "infoType", 1, "currentPage", 1, "pageSize", 10)
                .getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("data").getJSONObject(0);
        assertEquals(name, row.getString("customerName"));
        JSONArray channels = row.getJSONArray("sendChannel");
        // Both channels of the column, 1 and 4, are listed. Channel 4, blacklisted for the
        // customer above, has isBlack 1, and the other has 2.
        assertEquals(2, channels.size());
        assertEquals(4, channels.getJSONObject(1).getIntValue("chanId"));
        assertEquals(1, channels.getJSONObject(1).getIntValue("isBlack"));
        assertEquals(2, channels.getJSONObject(0).getIntValue("isBlack"));
    }

    @Test
    public void customerDetailRefusesAMissingOrUnknownInformation() throws Exception {
        // A missing id answers 1. An unknown id answers -1 with a message that depends on
        // infoType.
        JSONObject resp = call("/customerDetail/getInfoCustomerPage", "infoType", 2);
        assertEquals(1, resp.getIntValue("code"));
        assertEquals("资讯ID不能为空", resp.getString("message"));
        resp = call("/customerDetail/getInfoCustomerPage", "id", -5, "infoType", 2);
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("获取客户详情失败", resp.getString("message"));
        assertEquals("获取历史资讯失败", call("/customerDetail/getInfoCustomerPage", "id", -5, "infoType", 1).getString("message"));
        // The index page still renders for an unknown id, with a total of null.
        CustomerInfoCountVo countVo = (CustomerInfoCountVo) opensPage("/customerDetail/index?infoType=2&id=-5",
                "essence/customerDetail/index").get("countVo");
        assertNull(countVo.getTotal());
    }

    @Test
    public void defaultChannelIsSetAndReadForTheUser() throws Exception {
        // Picks one of two values at random, so a value left from an earlier run is unlikely to
        // pass the read-back.
        String channel = RANDOM.nextBoolean() ? "1,2" : "2,4";
        JSONObject resp = call("/userDefaultChannel/updateUserDefaultChannel.do", "defaultChannel", channel);
        assertEquals(0, resp.getIntValue("code"));
        assertEquals(channel, call("/userDefaultChannel/queryUserDefaultChannel.do").getJSONObject("result").getString("defaultChannel"));
        // The setting is kept in a single row for the administrator, with user id 1 and login name
        // admin.
        assertEquals(1, count("SELECT COUNT(*) FROM t_user_channel WHERE user_id = 1 AND login_name = 'admin'"));

        // An empty channel is refused with -1.
        resp = call("/userDefaultChannel/updateUserDefaultChannel.do", "defaultChannel", "");
        assertEquals(-1, resp.getIntValue("code"));
        assertEquals("默认渠道不能为空，请选择发送渠道进行设置!", resp.getString("message"));
    }
}
