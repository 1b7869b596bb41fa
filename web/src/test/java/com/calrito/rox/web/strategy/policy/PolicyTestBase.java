package com.calrito.rox.web.strategy.policy;

import org.junit.Before;

import com.calrito.rox.web.WebTestBase;

/** Calls of the interface-user, policy and information-type pages as the logged-in administrator. */
public abstract class PolicyTestBase extends WebTestBase {

    @Before
    public void logIn() throws Exception {
        loginAdmin();
    }
}
