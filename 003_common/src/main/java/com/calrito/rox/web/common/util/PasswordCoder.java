package com.calrito.rox.web.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stored form of a user password: its SHA-256 digest as 64 lower-case hex digits. The same password
 * always gives the same stored form, so callers may also compare stored forms directly.
 */
public class PasswordCoder {

    public static String generatePassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the plain password matches the stored form. */
    public static boolean validatePassword(String encodedPassword, String password) {
        if (encodedPassword == null || password == null) {
            return false;
        }
        return encodedPassword.equals(generatePassword(password));
    }
}
