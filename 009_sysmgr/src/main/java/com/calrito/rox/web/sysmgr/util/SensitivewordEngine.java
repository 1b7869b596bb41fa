package com.calrito.rox.web.sysmgr.util;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the sensitive words of a text in the word tree built by {@link SensitiveWordInit}.
 */
public class SensitivewordEngine {

    /** The word tree the methods search; set before use. */
    @SuppressWarnings("rawtypes")
    public static Map sensitiveWordMap = null;

    /** Match type: the shortest word starting at a position. */
    public static final int MIN_MATCH_TYPE = 1;

    /** Match type: the longest word starting at a position. */
    public static final int MAX_MATCH_TYPE = 2;

    /**
     * The sensitive words found in the text; matchType is {@link #MIN_MATCH_TYPE} or
     * {@link #MAX_MATCH_TYPE}. After a hit the search goes on behind the word found.
     */
    public static Set<String> getSensitiveWord(String text, int matchType) {
        Set<String> words = new HashSet<String>();
        for (int i = 0; i < text.length(); i++) {
            int length = checkSensitiveWord(text, i, matchType);
            if (length > 0) {
                words.add(text.substring(i, i + length));
                i = i + length - 1;
            }
        }
        return words;
    }

    /** Length of the sensitive word starting at begin, 0 when none starts there. */
    @SuppressWarnings("rawtypes")
    private static int checkSensitiveWord(String text, int begin, int matchType) {
        if (sensitiveWordMap == null) {
            return 0;
        }
        int found = 0;
        Map level = sensitiveWordMap;
        for (int i = begin; i < text.length(); i++) {
            level = (Map) level.get(text.charAt(i));
            if (level == null) {
                break;
            }
            if ("1".equals(level.get(SensitiveWordInit.IS_END))) {
                found = i - begin + 1;
                if (matchType == MIN_MATCH_TYPE) {
                    break;
                }
            }
        }
        return found;
    }
}
