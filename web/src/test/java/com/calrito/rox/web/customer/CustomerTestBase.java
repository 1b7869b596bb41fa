package com.calrito.rox.web.customer;

import static com.calrito.rox.web.TestServers.ftpServer;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSONObject;
import com.calrito.rox.web.WebTestBase;

/**
 * Customer tests: logged in as the administrator, with an FTP server of this JVM (on a free port, FtpUtil pointed
 * at it) for the exports that go there; data made through the program with random names, codes and numbers.
 */
public abstract class CustomerTestBase extends WebTestBase {

    static File ftpHome;
    /** a random mark of this test's data */
    protected String tag;

    @Before
    public void setUpCustomer() throws Exception {
        ftpHome = ftpServer();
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

    /** Adds a customer (owner: the administrator) through the customer page; answers its id. */
    protected long newCustomer(String name, String code, String mobile) throws Exception {
        assertOk(call("/customer/view/save", "name", name, "code", code, "bindingMobile", mobile));
        return db.queryForObject("SELECT id FROM t_customer WHERE code = ?", Long.class, code);
    }

    /** Posts a file as the page's upload forms do; postType=ajax asks for a failure as JSON. */
    protected JSONObject upload(String url, String fileName, byte[] content, Object... kv) throws Exception {
        return json(perform(withParams(multipart(url).file(new MockMultipartFile("file", fileName,
                "application/octet-stream", content)).param("postType", "ajax"), kv)));
    }

    /** Reads a downloaded workbook and removes the file that the program wrote in its working folder for it. */
    protected static List<List<String>> downloaded(MockHttpServletResponse resp) throws Exception {
        String disposition = resp.getHeader("Content-Disposition");
        assertEquals(resp.getContentAsString(), true, disposition != null);
        new File(URLDecoder.decode(disposition.substring(disposition.indexOf("''") + 2), "UTF-8")).delete();
        return sheet(resp.getContentAsByteArray());
    }
}
