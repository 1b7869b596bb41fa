package com.calrito.rox.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.filter.RsaKeyServlet;

/**
 * End-to-end tests: MockMvc on the application context built from the program's own Spring XML,
 * against the test database (rox_test) and Redis, logged in as the seed administrator.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        @ContextConfiguration("classpath:spring/applicationContext.xml"),
        @ContextConfiguration("classpath:spring/spring-mvc.xml") })
public abstract class WebTestBase {

    public static final String ADMIN = "admin";
    public static final String ADMIN_PASSWORD = "admin123";
    /** the password of the users that newUser makes */
    protected static final String PASSWORD = "abcdef123456";
    protected static final Random RANDOM = new Random();

    @Autowired
    protected WebApplicationContext wac;
    protected MockMvc mvc;
    protected MockHttpSession session;
    /** the test database */
    protected JdbcTemplate db;
    /** the login token's request parameter name and value, which XHR calls carry */
    protected String tokenKey, token;

    @Before
    public void setUpMvc() throws Exception {
        ServletContext servletContext = wac.getServletContext();
        if (servletContext.getAttribute("login_publicKey") == null) {
            new RsaKeyServlet().init(new MockServletConfig(servletContext));
        }
        mvc = MockMvcBuilders.webAppContextSetup(wac).defaultResponseCharacterEncoding(StandardCharsets.UTF_8).build();
        db = new JdbcTemplate((DataSource) wac.getBean("dataSource"));
    }

    /** Encrypts a password as the login page does, with the public key RsaKeyServlet published. */
    protected String encrypt(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, (PublicKey) wac.getServletContext().getAttribute("login_publicKey"));
        return new BigInteger(1, cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))).toString(16);
    }

    /** Posts the login form in a new session and answers the JSON the server returns. */
    protected JSONObject login(String loginName, String password) throws Exception {
        session = newSession();
        MvcResult result = mvc.perform(post("/login/loginSubmit").session(session)
                .param("loginName", loginName).param("password", encrypt(password))).andReturn();
        JSONObject resp = JSON.parseObject(result.getResponse().getContentAsString(StandardCharsets.UTF_8));
        if (resp.getIntValue("code") == 0) {
            String[] kv = resp.getString("message").split("-");
            tokenKey = kv[0];
            token = kv[1];
        }
        return resp;
    }

    /**
     * A session with an id of its own: the interceptor keeps each session's last activity in Redis by id, so a
     * reused id from an earlier run would count as timed out; and the time-out is web.xml's 30 minutes.
     */
    protected MockHttpSession newSession() {
        MockHttpSession s = new MockHttpSession(wac.getServletContext(), UUID.randomUUID().toString());
        s.setMaxInactiveInterval(1800);
        return s;
    }

    protected void loginAdmin() throws Exception {
        login(ADMIN, ADMIN_PASSWORD);
    }

    /**
     * Posts an XHR call in the session with the login token and the given name/value pairs; answers the JSON. A user
     * has one token at a time, and tests running at once log the administrator in anew: when the interceptor answers
     * 555 for that reason, the call is made again with the user's current token (a few times at most).
     */
    protected JSONObject call(String url, Object... kv) throws Exception {
        return JSON.parseObject(callText(url, kv));
    }

    /** A call as call() makes it, answering the body as text (the trees answer JSON arrays). */
    protected String callText(String url, Object... kv) throws Exception {
        MockHttpServletResponse resp = xhr(url, kv);
        for (int i = 0; i < 5 && resp.getStatus() == 555 && renewToken(); i++) {
            resp = xhr(url, kv);
        }
        return resp.getContentAsString(StandardCharsets.UTF_8);
    }

    /** After a 555 answer: takes up the user's current token; false when the session holds no user. */
    protected boolean renewToken() throws Exception {
        if (session.getAttribute("currentUser") == null) {
            return false;
        }
        token = new RedisService().get(tokenKey);
        return true;
    }

    private MockHttpServletResponse xhr(String url, Object... kv) throws Exception {
        return perform(withParams(post(url).header("X-Requested-With", "XMLHttpRequest").param(tokenKey, token), kv));
    }

    /**
     * Posts the name/value pairs as a page's form does, not as XHR (so no login token is asked for: the
     * administrator's one token changes when other runs log in); answers the response.
     */
    protected MockHttpServletResponse postForm(String url, Object... kv) throws Exception {
        return perform(withParams(post(url), kv));
    }

    /** Posts as postForm does, with postType=ajax so that a refusal answers JSON too; answers the JSON. */
    protected JSONObject formCall(String url, Object... kv) throws Exception {
        return json(perform(withParams(post(url).param("postType", "ajax"), kv)));
    }

    /**
     * Opens a page in the session: asserts its view, the program's JSP it forwards to, and the model's name/value
     * pairs (the page's authorities); answers the model.
     */
    protected Map<String, Object> opensPage(String url, String viewName, Object... attributes) throws Exception {
        ResultActions page = mvc.perform(get(url).session(session)).andExpect(view().name(viewName))
                .andExpect(forwardedUrl("/WEB-INF/views/" + viewName + ".jsp"));
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            page.andExpect(model().attribute((String) attributes[i], attributes[i + 1]));
        }
        assertTrue(viewName, new File("src/main/webapp/WEB-INF/views/" + viewName + ".jsp").isFile());
        return page.andReturn().getModelAndView().getModel();
    }

    /** The request in the session, with the name/value pairs as parameters (null as empty). */
    protected <T extends MockHttpServletRequestBuilder> T withParams(T req, Object... kv) {
        req.session(session);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            req.param((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        return req;
    }

    protected MockHttpServletResponse perform(MockHttpServletRequestBuilder req) throws Exception {
        MvcResult result = mvc.perform(req).andReturn();
        // a download answers the file alone: nothing is written after it
        if (result.getResponse().getHeader("Content-Disposition") != null) {
            assertNull(String.valueOf(result.getResolvedException()), result.getResolvedException());
        }
        return result.getResponse();
    }

    protected static JSONObject json(MockHttpServletResponse resp) throws Exception {
        return JSON.parseObject(resp.getContentAsString(StandardCharsets.UTF_8));
    }

    /** Asserts that the call succeeded (code 0); answers its JSON. */
    protected static JSONObject assertOk(JSONObject resp) {
        assertEquals(resp.toJSONString(), 0, resp.getIntValue("code"));
        return resp;
    }

    /** A name with a random suffix, so that runs and helpers running at once don't meet. */
    protected static String uniq(String prefix) {
        return prefix + (100000 + RANDOM.nextInt(900000));
    }

    /** A random nine-digit number, for the codes and numbers that must be unique. */
    protected static int randomNumber() {
        return 100000000 + RANDOM.nextInt(900000000);
    }

    protected static String randomCode() {
        return String.valueOf(randomNumber());
    }

    /** A random mobile number (139...). */
    protected static String randomMobile() {
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    protected static String randomIp() {
        return "10." + RANDOM.nextInt(256) + "." + RANDOM.nextInt(256) + "." + (1 + RANDOM.nextInt(254));
    }

    /** One number from the test database. */
    protected int count(String sql, Object... args) {
        return db.queryForObject(sql, Integer.class, args);
    }

    protected long userId(String loginName) {
        return db.queryForObject("SELECT id FROM t_user WHERE login_name = ?", Long.class, loginName);
    }

    /** Waits up to twenty seconds for the value to become true (work the program does in threads of its own). */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(100);
        }
        assertEquals(true, done.call());
    }

    /** The name/value pairs of base, each pair of extra in place of base's of that name or after them. */
    private static Object[] form(Object[] base, Object... extra) {
        Map<Object, Object> pairs = new LinkedHashMap<Object, Object>();
        for (Object[] kv : new Object[][] { base, extra }) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                pairs.put(kv[i], kv[i + 1]);
            }
        }
        List<Object> all = new ArrayList<Object>();
        for (Map.Entry<Object, Object> pair : pairs.entrySet()) {
            Collections.addAll(all, pair.getKey(), pair.getValue());
        }
        return all.toArray();
    }

    /**
     * A user of the head office in the role, with PASSWORD, saved through the user page; the name/value pairs go
     * with the form (in place of its own of that name). Answers its login name (also its name unless extra gives one).
     */
    protected String newUser(long roleId, Object... extra) throws Exception {
        String login = uniq("u");
        assertOk(formCall("/user/post/1", form(new Object[] { "loginName", login, "name", login, "mobile", "13912345678",
                "email", login, "orgaId", "ORGA_1", "roleId", roleId, "password", PASSWORD, "pUserId", "", "auditUserId", "" }, extra)));
        return login;
    }

    /**
     * An organization with a random code under the head office, saved through the organization page; the name/value
     * pairs go with the form (in place of its own of that name). Answers its id.
     */
    protected long newOrga(String name, Object... extra) throws Exception {
        return assertOk(formCall("/organization/upsert", form(new Object[] { "status", 1, "orgaName", name, "orgaCode", randomCode(),
                "parentOrgaId", "ORGA_1", "budgetMoney", "0" }, extra))).getJSONObject("result").getLongValue("id");
    }

    /** An SMS channel as the channel page sends it (China Mobile, gateway url, long SMS supported). */
    protected static JSONObject smsChannel(String name) {
        return JSON.parseObject("{\"available\": 1, \"freightBasis\": \"0\", \"channelSendProtocol\": 1, \"channelType\": 1,"
                + " \"moveChannel\": 1, \"unicomChannel\": 0, \"telcomChannel\": 0, \"supMobileSubNum\": 0,"
                + " \"supTelcomSubNum\": 0, \"supUnicomSubNum\": 0, \"channelMaxnumOfSecond\": 100, \"connectNum\": 1,"
                + " \"commonSmsSplitLength\": 70, \"longSmsSplitLength\": 67, \"smsSendPattern\": 0, \"supportLongSms\": 1,"
                + " \"commonSmsAutoSignType\": 0, \"commonSmsAutoSignWay\": 0, \"longSmsAutoSignType\": 0,"
                + " \"longSmsAutoSignWay\": 0, \"tGatewayParamsBo\": [{\"gatewayMetadataId\": 101, \"value\": \"http://localhost:9090/\"}]}")
                .fluentPut("channelName", name);
    }

    /** Saves smsChannel(name), its fields changed by the field/value pairs, through the channel page; answers its id. */
    protected Long newChannel(String name, Object... fieldValues) throws Exception {
        JSONObject bo = smsChannel(name);
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            bo.put((String) fieldValues[i], fieldValues[i + 1]);
        }
        assertOk(formCall("/channel/save", "tChannelBo", bo.toJSONString(), "longSmsChargeLengthText", "2,3"));
        return db.queryForObject("SELECT MAX(id) FROM t_parent_chnl WHERE channel_name = ?", Long.class, name);
    }

    /** A physical machine saved through the deployment page; answers its id. */
    protected Long newMachine(String name, String ip) throws Exception {
        assertOk(formCall("/phy/save", "tNodePhysMachBoStr",
                new JSONObject().fluentPut("machineName", name).fluentPut("machineIp", ip).toJSONString()));
        return db.queryForObject("SELECT id FROM t_node_phys_mach WHERE machine_ip = ?", Long.class, ip);
    }

    /** A node group on the machine: all three nodes on, socket and http ports open, web service off. */
    protected static JSONObject nodeGroup(String name, Long machine, Long... channels) {
        JSONArray chosen = new JSONArray();
        for (Long c : channels) {
            chosen.add(new JSONObject().fluentPut("channelId", c));
        }
        return new JSONObject().fluentPut("nodeGroupName", name).fluentPut("nodePhysMach", machine).fluentPut("available1", 1)
                .fluentPut("available2", 1).fluentPut("available3", 1).fluentPut("stockIfSwit", 1).fluentPut("stockBindingPortStr", "9001")
                .fluentPut("httpIfSwit", 1).fluentPut("httpBindingPortStr", "9002").fluentPut("wsIfSwit", 0).fluentPut("wsBindingPortStr", "")
                .fluentPut("channelId", chosen);
    }

    /** Saves nodeGroup(...) on the machine (null: on a new one) through the node page; answers its id. */
    protected Long newNodeGroup(String name, Long machine, Long... channels) throws Exception {
        Long on = machine == null ? newMachine(uniq("机器"), randomIp()) : machine;
        assertOk(formCall("/phyNode/save", "tPhyNodeBoStr", nodeGroup(name, on, channels).toJSONString()));
        return db.queryForObject("SELECT id FROM t_node_group WHERE node_group_name = ?", Long.class, name);
    }

    /** An xlsx workbook with one sheet of the given rows. */
    protected static byte[] xlsx(Object[]... rows) throws Exception {
        return workbook(new XSSFWorkbook(), rows);
    }

    /** The workbook (xls or xlsx) with one sheet of the given rows: numbers as numeric cells, the rest as text. */
    protected static byte[] workbook(Workbook wb, Object[]... rows) throws Exception {
        try (Workbook book = wb; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet();
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++) {
                    if (rows[i][j] instanceof Number) {
                        row.createCell(j).setCellValue(((Number) rows[i][j]).doubleValue());
                    } else {
                        row.createCell(j).setCellValue(String.valueOf(rows[i][j]));
                    }
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** The cells of a workbook (xls or xlsx, every sheet) as text, row by row. */
    protected static List<List<String>> sheet(byte[] content) throws Exception {
        List<List<String>> rows = new ArrayList<List<String>>();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(content))) {
            for (Sheet sheet : wb) {
                for (Row row : sheet) {
                    List<String> cells = new ArrayList<String>();
                    for (Cell cell : row) {
                        cells.add(new DataFormatter().formatCellValue(cell));
                    }
                    rows.add(cells);
                }
            }
        }
        return rows;
    }
}
