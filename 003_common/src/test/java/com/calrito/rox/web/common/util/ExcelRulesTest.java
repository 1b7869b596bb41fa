/*
 * Round-trips an in-memory workbook through ExportData and UploadData, then drives RoxBeanUtil's
 * customer and information file uploads with sheets built by xlsx(). The tests check what each row
 * maps to and the exact RoxException message for each bad row. expectMessage compares those
 * messages, and no test touches the file system or shares state with another.
 */
package com.calrito.rox.web.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Excel export and upload: ExportData writes what UploadData reads back, and the customer and
 * information file uploads read and check their rows through RoxBeanUtil.
 */
public class ExcelRulesTest {

    /**
     * The round trip expects the three columns to land in name, count and money in that order. The
     * fields have no getters, so the assertions read them directly.
     */
    public static class Row3 {
        private String name;
        private Integer count;
        private Double money;

        public Row3() {
        }

        Row3(String name, Integer count, Double money) {
            this.name = name;
            this.count = count;
            this.money = money;
        }
    }

    @Test
    public void exportedRowsReadBack() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes two rows under a three-column header into a sheet whose name starts with the
        // given title. The second row's count is null.
        new ExportData().expSomePageXls(Arrays.asList(new Row3("甲", 5, 12.5), new Row3("乙", null, 3.0)),
                new String[] {"名称", "数量", "金额"}, "统计", out, new SimpleDateFormat("yyyy-MM-dd"));

        XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
        // The sheet name gets a page suffix; one page means "第1页".
        assertEquals("统计第1页", wb.getSheetAt(0).getSheetName());
        assertEquals("名称", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());

        List<?> rows = new UploadData().readXlsxOnePage(new ByteArrayInputStream(out.toByteArray()), Row3.class);
        assertEquals(2, rows.size());
        Row3 first = (Row3) rows.get(0);
        Row3 second = (Row3) rows.get(1);
        assertEquals("甲", first.name);
        assertEquals(Integer.valueOf(5), first.count);
        assertEquals(Double.valueOf(12.5), first.money);
        // An empty cell reads back as null, not as zero.
        assertNull(second.count);
    }

    @Test
    public void customerFileIsMappedAndChecked() throws Exception {
        CurrentUser user = new CurrentUser();
        user.setUser(new User());
        user.getUser().setId(7L);
        user.setOrga(new Orga());
        user.getOrga().setId(3L);

        Object[] title = {"姓名", "客户号", "资金账号", "手机", "身份证", "类型", "开户日期", "地址", "邮箱", "备注"};
        // The customer code and the mobile are numeric cells, so the asserts below show they come
        // back as whole-number text with no decimal part. The "" cells are left out of the sheet
        // entirely.
        Object[] good = {"张三", 100206066d, "1,234", 13012345678d, "", "1", "2020-01-02", "上海", "a@b.cn", "r"};
        // The limit of 10 data rows and the "too many" text are the caller's own. With the last
        // flag false, the empty ID card in this row is allowed.
        List<Customer> list = RoxBeanUtil.getCustomerFromFile(user, xlsx(title, good), 10, "too many", true, "c.xlsx", false);
        assertEquals(1, list.size());
        Customer c = list.get(0);
        assertEquals("张三", c.getName());
        assertEquals("100206066", c.getCode());
        assertEquals("13012345678", c.getBindingMobile());
        // The date text "2020-01-02" comes back without its dashes.
        assertEquals("20200102", c.getAccountCreateDate());
        // The owner ids come from the CurrentUser, not from the sheet.
        assertEquals(Long.valueOf(7), c.getUserId());
        assertEquals(Long.valueOf(3), c.getOrgaId());

        Object[] badMobile = {"李四", "", "", "1301234", "", "", "", "", "", ""};
        // Rows are numbered counting the header as row 1, so the second data row is reported as
        // row 3.
        expectMessage("第3行手机号码格式错误", () -> RoxBeanUtil.getCustomerFromFile(user, xlsx(title, good, badMobile), 10, "too many", true, "c.xlsx", false));
        Object[] badName = {"<b>", "", "", "13012345678", "", "", "", "", "", ""};
        expectMessage("第2行客户姓名存在不合法字符", () -> RoxBeanUtil.getCustomerFromFile(user, xlsx(title, badName), 10, "too many", true, "c.xlsx", false));
        // Two data rows against a limit of 1 raise the caller's own message word for word.
        expectMessage("too many", () -> RoxBeanUtil.getCustomerFromFile(user, xlsx(title, good, good), 1, "too many", true, "c.xlsx", false));
        // When the last flag is true, an empty ID card is an error.
        expectMessage("第2行身份证不能为空", () -> RoxBeanUtil.getCustomerFromFile(user, xlsx(title, good), 10, "too many", true, "c.xlsx", true));
    }

    @Test
    public void customerFileChecksIdCardAndEmail() throws Exception {
        final CurrentUser user = new CurrentUser();
        user.setUser(new User());
        user.setOrga(new Orga());

        final Object[] title = {"姓名", "客户号", "资金账号", "手机", "身份证", "类型", "开户日期", "地址", "邮箱", "备注"};
        Object[] good = {"张三", "", "", "13012345678", "11010519491231002X", "", "", "", "a.b@example.com", ""};
        // A trailing X in the ID card passes, and the required-ID flag is satisfied because the ID
        // is present.
        Customer c = RoxBeanUtil.getCustomerFromFile(user, xlsx(title, good), 10, "too many", true, "c.xlsx", true).get(0);
        assertEquals("11010519491231002X", c.getIdCard());
        assertEquals("a.b@example.com", c.getBindingEmail());

        // The month digits are 13, so the ID card number fails its format check.
        final Object[] badIdCard = {"张三", "", "", "13012345678", "110105194913310021", "", "", "", "", ""};
        expectMessage("第2行身份证格式错误", new Call() {
            public void run() throws Exception {
                RoxBeanUtil.getCustomerFromFile(user, xlsx(title, badIdCard), 10, "too many", true, "c.xlsx", false);
            }
        });
        // The address has nothing after the @, so it fails the e-mail check.
        final Object[] badEmail = {"张三", "", "", "13012345678", "", "", "", "", "a.b@", ""};
        expectMessage("第2行邮箱格式错误", new Call() {
            public void run() throws Exception {
                RoxBeanUtil.getCustomerFromFile(user, xlsx(title, badEmail), 10, "too many", true, "c.xlsx", false);
            }
        });
    }

    @Test
    public void infoFileRowsAreCounted() throws Exception {
        Object[] title = {"手机号", "内容"};
        Object[] row = {"13012345678", "您好"};
        // The count includes only data rows, not the header.
        assertEquals(2, RoxBeanUtil.getFileDataNumFromFile(null, xlsx(title, row, row), 5, "too many", 1, "empty", true, "f.xlsx"));
        // A sheet with only a header raises the caller's "empty" message.
        expectMessage("empty", () -> RoxBeanUtil.getFileDataNumFromFile(null, xlsx(title), 5, "too many", 1, "empty", true, "f.xlsx"));
        expectMessage("too many", () -> RoxBeanUtil.getFileDataNumFromFile(null, xlsx(title, row, row), 1, "too many", 1, "empty", true, "f.xlsx"));
        // A header with fewer columns than the data row is rejected with a fixed text rather than
        // one of the caller's messages.
        expectMessage("请按格式填入有效数据", () -> RoxBeanUtil.getFileDataNumFromFile(null, xlsx(new Object[] {"手机号"}, row), 5, "too many", 1, "empty", true, "f.xlsx"));

        // Each data row comes back as a map from column index to cell text.
        List<java.util.Map<Integer, String>> rows = RoxBeanUtil.getFileDataFromFile(xlsx(title, row), "f.xlsx", 1);
        assertEquals("13012345678", rows.get(0).get(0));
        assertEquals("您好", rows.get(0).get(1));
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only when the call throws a RoxException with exactly this message. An AssertionError
     * from fail, or any other exception, escapes the catch and fails the test.
     */
    private static void expectMessage(String message, Call call) throws Exception {
        try {
            call.run();
            fail("expected " + message);
        } catch (RoxException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /** An .xlsx file whose first sheet holds the rows (String and Double cells). */
    private static InputStream xlsx(Object[]... rows) throws Exception {
        // Row 0 is the header. Only Double and String cells are supported, and any other value
        // type throws ClassCastException at the cast.
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet();
        for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i);
            for (int j = 0; j < rows[i].length; j++) {
                if (rows[i][j] instanceof Double) {
                    row.createCell(j).setCellValue((Double) rows[i][j]);
                } else if (!"".equals(rows[i][j])) {
                    // A "" value leaves the cell uncreated, so the reader sees a missing cell
                    // rather than an empty string.
                    row.createCell(j).setCellValue((String) rows[i][j]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        // The workbook is written to memory before it is closed, and the bytes are handed back as
        // a fresh stream each call.
        wb.close();
        return new ByteArrayInputStream(out.toByteArray());
    }
}
