/*
 * Starts RsaKeyServlet twice on one mock servlet context and checks that the second init leaves
 * the login key attributes from the first one untouched.
 */
package com.calrito.rox.web.common.util;

import static org.junit.Assert.assertEquals;

import com.calrito.rox.web.common.filter.RsaKeyServlet;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The login RSA key published by RsaKeyServlet: a second start keeps the key already published.
 */
public class LoginCryptoTest {

    @Test
    public void secondStartKeepsThePublishedKey() throws Exception {
        MockServletContext context = new MockServletContext();
        new RsaKeyServlet().init(new MockServletConfig(context));
        Object modulus = context.getAttribute("login_modulus");
        Object exponent = context.getAttribute("login_exponent");
        Object privateKey = context.getAttribute("login_privateKey");

        // A new servlet instance on the same context. Equality of the three attribute values shows
        // that init reuses what the context already holds instead of publishing a new key pair.
        new RsaKeyServlet().init(new MockServletConfig(context));
        assertEquals(modulus, context.getAttribute("login_modulus"));
        assertEquals(exponent, context.getAttribute("login_exponent"));
        assertEquals(privateKey, context.getAttribute("login_privateKey"));
    }
}
