package com.calrito.rox.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.servlet.ServletContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

    @Autowired
    protected WebApplicationContext wac;
    protected MockMvc mvc;
    protected MockHttpSession session;
    /** the login token's request parameter name and value, which XHR calls carry */
    protected String tokenKey, token;

    @Before
    public void setUpMvc() throws Exception {
        ServletContext servletContext = wac.getServletContext();
        if (servletContext.getAttribute("login_publicKey") == null) {
            new RsaKeyServlet().init(new MockServletConfig(servletContext));
        }
        mvc = MockMvcBuilders.webAppContextSetup(wac).build();
    }

    /** Encrypts a password as the login page does, with the public key RsaKeyServlet published. */
    protected String encrypt(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, (PublicKey) wac.getServletContext().getAttribute("login_publicKey"));
        return new BigInteger(1, cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))).toString(16);
    }

    /** Posts the login form in a new session and answers the JSON the server returns. */
    protected JSONObject login(String loginName, String password) throws Exception {
        session = new MockHttpSession(wac.getServletContext());
        MvcResult result = mvc.perform(post("/login/loginSubmit").session(session)
                .param("loginName", loginName).param("password", encrypt(password))).andReturn();
        JSONObject resp = JSON.parseObject(result.getResponse().getContentAsString());
        if (resp.getIntValue("code") == 0) {
            String[] kv = resp.getString("message").split("-");
            tokenKey = kv[0];
            token = kv[1];
        }
        return resp;
    }

    protected void loginAdmin() throws Exception {
        login(ADMIN, ADMIN_PASSWORD);
    }
}
