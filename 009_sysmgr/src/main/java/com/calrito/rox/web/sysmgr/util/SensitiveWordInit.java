package com.calrito.rox.web.sysmgr.util;

import com.calrito.rox.web.common.model.entity.SensitiveWord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the word tree (DFA) of the sensitive words: each level maps a character to the next level;
 * a level whose key {@link #IS_END} is "1" ends a word.
 */
public class SensitiveWordInit {

    /** Key of a level that says whether a word ends there ("1") or not ("0"). */
    public static final String IS_END = "isEnd";

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map initKeyWord(List<SensitiveWord> sensitiveWords) {
        Map root = new HashMap();
        for (SensitiveWord word : sensitiveWords) {
            String content = word.getContent();
            if (content == null || content.trim().isEmpty()) {
                continue;
            }
            content = content.trim();
            Map level = root;
            for (int i = 0; i < content.length(); i++) {
                Character c = content.charAt(i);
                Map next = (Map) level.get(c);
                if (next == null) {
                    next = new HashMap();
                    next.put(IS_END, "0");
                    level.put(c, next);
                }
                level = next;
                if (i == content.length() - 1) {
                    level.put(IS_END, "1");
                }
            }
        }
        return root;
    }
}
