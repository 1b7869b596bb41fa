package com.calrito.rox.web.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calrito.rox.web.common.filter.RsaKeyServlet;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.servlet.ServletContext;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The login password path: RSA key published by RsaKeyServlet, decrypted by LogInJsRSAUtil; the
 * token key (MD5) and the stored password form.
 */
public class LoginCryptoTest {

    @Test
    public void passwordEncryptedWithPublishedKeyDecrypts() throws Exception {
        MockServletContext context = new MockServletContext();
        new RsaKeyServlet().init(new MockServletConfig(context));

        // The page gets modulus and exponent as hex and sends the cipher text as hex.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger((String) context.getAttribute("login_modulus"), 16),
                new BigInteger((String) context.getAttribute("login_exponent"), 16)));
        PrivateKey privateKey = (PrivateKey) context.getAttribute("login_privateKey");
        for (String password : new String[] {"admin123", "密码 p@ss", "x"}) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            String hex = new BigInteger(1, cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))).toString(16);
            assertEquals(password, LogInJsRSAUtil.decryptString(privateKey, hex));
        }

        // A second start keeps the key already published.
        Object modulus = context.getAttribute("login_modulus");
        new RsaKeyServlet().init(new MockServletConfig(context));
        assertEquals(modulus, context.getAttribute("login_modulus"));
    }

    @Test
    public void md5GivesLowerCaseHex() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.md5s(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5s("abc"));
        assertEquals(MD5.md5s("USERTOKEN1"), MD5.md5s("USERTOKEN" + Long.valueOf(1)));
    }

    @Test
    public void storedPasswordValidatesOnlyTheSamePassword() {
        String stored = PasswordCoder.generatePassword("admin123");
        assertNotEquals("admin123", stored);
        assertTrue(PasswordCoder.validatePassword(stored, "admin123"));
        assertFalse(PasswordCoder.validatePassword(stored, "admin124"));
        assertFalse(PasswordCoder.validatePassword(null, "admin123"));
    }
}
