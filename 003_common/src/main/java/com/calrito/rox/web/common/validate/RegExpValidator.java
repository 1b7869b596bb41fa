package com.calrito.rox.web.common.validate;

import java.util.regex.Pattern;

/**
 * Format checks by regular expression; null never matches.
 */
public class RegExpValidator {

    private static final String NUMBER = "^[0-9]+$";
    private static final String MOBILE11 = "^1[3-9][0-9]{9}$";
    private static final String IDCARD2 = "^[1-9][0-9]{5}(18|19|20)[0-9]{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])[0-9]{3}[0-9Xx]$";
    private static final String EMAIL = "^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$";
    private static final String IP = "^((25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])$";

    private static boolean match(String regex, String str) {
        return str != null && Pattern.matches(regex, str);
    }

    /** A string of digits only. */
    public static boolean isNumber(String str) {
        return match(NUMBER, str);
    }

    /** A string of digits only. */
    public static boolean isNumeric(String str) {
        return match(NUMBER, str);
    }

    /** An 11-digit mobile number (1, then 3 to 9, then nine digits). */
    public static boolean isMobile11(String str) {
        return match(MOBILE11, str);
    }

    /** An 18-character second generation ID card number (the last may be X). */
    public static boolean isIDcard2(String str) {
        return match(IDCARD2, str);
    }

    /** An e-mail address. */
    public static boolean isEmail(String str) {
        return match(EMAIL, str);
    }

    /** An IPv4 address in dotted form, each part 0 to 255. */
    public static boolean isIP(String str) {
        return match(IP, str);
    }

    /** A three-digit mobile number segment: 1, then 3 to 9, then a digit. */
    public static boolean isMobilePrefix(String str) {
        return match("^1[3-9][0-9]$", str);
    }

    /** A segment of China Mobile. */
    public static boolean isChinaMobilePrefix(String str) {
        return match("^(13[4-9]|147|15[0-27-9]|172|178|18[2-478]|19[578])$", str);
    }

    /** A segment of China Unicom. */
    public static boolean isChinaUnionPrefix(String str) {
        return match("^(13[0-2]|145|15[56]|166|17[156]|18[56]|196)$", str);
    }

    /** A segment of China Telecom. */
    public static boolean isChinaTelcomPrefix(String str) {
        return match("^(133|149|153|17[37]|18[019]|19[0139])$", str);
    }
}
