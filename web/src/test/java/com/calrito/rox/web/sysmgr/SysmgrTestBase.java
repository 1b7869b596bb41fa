package com.calrito.rox.web.sysmgr;

import org.junit.Before;

import com.calrito.rox.web.WebTestBase;

/**
 * System management tests: the administrator logged in, users made through the program, and the mail server
 * (GreenMail) in this JVM for the tests that mail.
 */
public abstract class SysmgrTestBase extends WebTestBase {

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }
}
