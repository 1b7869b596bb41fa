package com.calrito.rox.web.common.util;

/**
 * Stored form of a user password: its SHA-256 digest as 64 lower-case hex digits. The same password
 * always gives the same stored form, so callers may also compare stored forms directly.
 */
public class PasswordCoder {

    public static String generatePassword(String password) {
        return MD5.digestHex("SHA-256", password);
    }

    /** Whether the plain password matches the stored form. */
    public static boolean validatePassword(String encodedPassword, String password) {
        if (encodedPassword == null || password == null) {
            return false;
        }
        return encodedPassword.equals(generatePassword(password));
    }
}
