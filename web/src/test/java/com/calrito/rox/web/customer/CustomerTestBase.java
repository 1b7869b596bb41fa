package com.calrito.rox.web.customer;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.ModelAndView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.FtpServerLauncher;
import com.calrito.rox.web.WebTestBase;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.util.FtpUtil;

/**
 * Customer tests: logged in as the administrator, with an FTP server of this JVM (on a free port, FtpUtil pointed
 * at it) for the exports that go there; data made through the program with random names, codes and numbers.
 */
public abstract class CustomerTestBase extends WebTestBase {

    static final Random RND = new Random();
    static File ftpHome;
    static int ftpPort;
    protected JdbcTemplate db;
    /** a random mark of this test's data */
    protected String tag;

    @Before
    public void setUpCustomer() throws Exception {
        synchronized (CustomerTestBase.class) {
            if (ftpHome == null) {
                ftpHome = Files.createTempDirectory("ftp").toFile();
                try (ServerSocket s = new ServerSocket(0)) {
                    ftpPort = s.getLocalPort();
                }
                FtpServerLauncher.start(ftpPort, ftpHome, "rox", "rox");
            }
        }
        // FtpUtil reads its port once, into a static field: point it at this JVM's server
        ConfigProperties.prop.setProperty("ftp.port", String.valueOf(ftpPort));
        Field f = FtpUtil.class.getDeclaredField("port");
        f.setAccessible(true);
        f.set(null, ftpPort);
        db = new JdbcTemplate((DataSource) wac.getBean("dataSource"));
        tag = uniq("T");
        loginAdmin();
    }

    /** A call made again while other tests' logins keep changing the administrator's token (answer 555). */
    @Override
    protected JSONObject call(String url, Object... kv) throws Exception {
        JSONObject r = null;
        for (int i = 0; i < 5 && r == null; i++) {
            r = super.call(url, kv);
        }
        return r;
    }

    protected static String mobile() {
        return "139" + (10000000 + RND.nextInt(90000000));
    }

    protected static String code() {
        return String.valueOf(100000000 + RND.nextInt(900000000));
    }

    /** Adds a customer (owner: the administrator) through the customer page; answers its id. */
    protected long newCustomer(String name, String code, String mobile) throws Exception {
        JSONObject r = call("/customer/view/save", "name", name, "code", code, "bindingMobile", mobile);
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return db.queryForObject("SELECT id FROM t_customer WHERE code = ?", Long.class, code);
    }

    /** Adds a user of the head organization in the given role through /user/post/1; answers its login name. */
    protected String newUser(long roleId) throws Exception {
        String login = uniq("u");
        JSONObject r = call("/user/post/1", "name", "用户" + login, "mobile", mobile(), "loginName", login,
                "orgaId", "ORGA_1", "sex", "1", "email", login + "@corp.example", "roleId", roleId, "pUserId", "",
                "auditUserId", "", "password", "abcdef123456", "available", "1");
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return login;
    }

    protected long userId(String login) {
        return db.queryForObject("SELECT id FROM t_user WHERE login_name = ?", Long.class, login);
    }

    /** Opens a page; answers its view and model. */
    protected ModelAndView open(String url) throws Exception {
        return mvc.perform(get(url).session(session)).andReturn().getModelAndView();
    }

    /** A plain (not XHR) post, as the page's forms send: downloads and the answers written as text. */
    protected MockHttpServletResponse form(String url, Object... kv) throws Exception {
        return mvc.perform(params(post(url), kv)).andReturn().getResponse();
    }

    /** Posts a file as the page's upload forms do; postType=ajax asks for a failure as JSON. */
    protected JSONObject upload(String url, String fileName, byte[] content, Object... kv) throws Exception {
        MockHttpServletRequestBuilder req = multipart(url).file(new MockMultipartFile("file", fileName,
                "application/octet-stream", content)).param("postType", "ajax");
        return JSON.parseObject(mvc.perform(params(req, kv)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8));
    }

    private MockHttpServletRequestBuilder params(MockHttpServletRequestBuilder req, Object... kv) {
        req.session(session);
        for (int i = 0; i < kv.length; i += 2) {
            req.param((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return req;
    }

    /** An xlsx workbook with one sheet of the given rows. */
    protected static byte[] xlsx(String[]... rows) throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = wb.createSheet();
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++) {
                    row.createCell(j).setCellValue(rows[i][j]);
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    /** The first sheet of a downloaded workbook, as text. */
    protected static List<List<String>> sheet(byte[] content) throws Exception {
        List<List<String>> rows = new ArrayList<List<String>>();
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(content))) {
            Sheet sheet = wb.getSheetAt(0);
            for (Row row : sheet) {
                List<String> cells = new ArrayList<String>();
                for (Cell cell : row) {
                    cells.add(new DataFormatter().formatCellValue(cell));
                }
                rows.add(cells);
            }
        }
        return rows;
    }

    /** Reads a downloaded workbook and removes the file that the program wrote in its working folder for it. */
    protected static List<List<String>> downloaded(MockHttpServletResponse resp) throws Exception {
        String disposition = resp.getHeader("Content-Disposition");
        assertEquals(resp.getContentAsString(), true, disposition != null);
        new File(URLDecoder.decode(disposition.substring(disposition.indexOf("''") + 2), "UTF-8")).delete();
        return sheet(resp.getContentAsByteArray());
    }

    /** Waits up to twenty seconds for work the program does in threads of its own. */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(100);
        }
        assertEquals(true, done.call());
    }
}
