package com.calrito.rox.web.common.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stored form of a user password: a random salt and the password's PBKDF2-HMAC-SHA256 key, both in
 * lower-case hex, joined by ":". Each call draws a new salt, so compare stored forms only through
 * validatePassword. A stored form without ":" is the older unsalted SHA-256 digest, still accepted
 * until the password is next set.
 */
public class PasswordCoder {

    private static final int ITERATIONS = 10000;

    public static String generatePassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hex(salt) + ":" + hex(key(password, salt));
    }

    /** Whether the plain password matches the stored form. */
    public static boolean validatePassword(String encodedPassword, String password) {
        if (encodedPassword == null || password == null) {
            return false;
        }
        int split = encodedPassword.indexOf(':');
        if (split < 0) {
            return MessageDigest.isEqual(encodedPassword.getBytes(StandardCharsets.UTF_8),
                    MD5.digestHex("SHA-256", password).getBytes(StandardCharsets.UTF_8));
        }
        byte[] salt = unhex(encodedPassword.substring(0, split));
        return MessageDigest.isEqual(encodedPassword.substring(split + 1).getBytes(StandardCharsets.UTF_8),
                hex(key(password, salt)).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] key(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
