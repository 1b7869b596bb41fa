package com.calrito.rox.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginTest extends WebTestBase {

    @Test
    public void adminLogsIn() throws Exception {
        assertEquals(0, login(ADMIN, ADMIN_PASSWORD).getIntValue("code"));
    }
}
