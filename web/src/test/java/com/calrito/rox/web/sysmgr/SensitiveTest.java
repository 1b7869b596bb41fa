/*
 * Covers sensitive-word classes and words through their endpoints, and the filter that returns the
 * words found in a text for given send channels. Words are added under a class with a grade and a
 * channel list. The filter's answer is then checked as channels, grades and deletions change. A
 * class cannot be deleted while any word still uses it, and a second test covers the refusals of
 * bad or duplicate input.
 */
package com.calrito.rox.web.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Sensitive words and their classes, and /sensitive/word/filter finding the words in a text. */
public class SensitiveTest extends SysmgrTestBase {

    private long newClass(String name) throws Exception {
        assertEquals("保存成功", call("/sysmgr/sensitiveClassify/save.do", "sensitiveWordClassify", name).getString("message"));
        // The class id is read back by its unique name, as the save answer carries only a message.
        return db.queryForObject("SELECT id FROM t_sensitive_word_classify WHERE classify_name = ?", Long.class, name);
    }

    private long newWord(String word, long classId, int grade, String channels) throws Exception {
        // post/1 adds a word; the channel argument is a comma list of channel numbers.
        JSONObject r = call("/sensitive/post/1", "content", word, "classifyId", classId, "operationGrade", grade, "sendChannel", channels);
        // The whole answer serves as the assertion message, so a refusal shows its reason.
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return db.queryForObject("SELECT id FROM t_sensitive_word WHERE content = ?", Long.class, word);
    }

    private JSONArray filter(String text, String channels) throws Exception {
        return call("/sensitive/word/filter", "text", text, "sendChannels", channels).getJSONArray("result");
    }

    @Test
    public void wordsAndClassesAreKeptAndFoundInATextOfTheirChannel() throws Exception {
        opensPage("/sensitive/index", "sysmgr/sensitive/index", "ADD_CLASS", 1);
        String name = uniq("类");
        long classId = newClass(name);
        JSONObject page = call("/sysmgr/sensitiveClassify/list.do", "content", name, "currentPage", 1, "pageSize", 10).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(ADMIN, page.getJSONArray("data").getJSONObject(0).getJSONObject("createUser").getString("loginName"));
        // The new class also appears in the list of types offered for choosing.
        assertTrue(call("/sysmgr/sensitiveClassify/sensitiveType.do").getJSONArray("result").toJSONString().contains(name));
        // The class is renamed, and the word listing below shows the new name.
        assertEquals(0, call("/sysmgr/sensitiveClassify/update.do", "id", classId, "sensitiveWordClassify", name + "改").getIntValue("code"));

        String banned = uniq("禁"), sms = uniq("控"), wechat = uniq("微");
        // The words differ in grade and channel: the banned word is grade 1 on channel 1, the
        // other two are grade 2, one on channel 1 and one on channel 2.
        long bannedId = newWord(banned, classId, 1, "1");
        long smsId = newWord(sms, classId, 2, "1");
        long wechatId = newWord(wechat, classId, 2, "2");
        // post/5 lists, page by page, the words matching the content.
        JSONObject word = call("/sensitive/post/5", "content", sms, "currentPage", 1, "pageSize", 10).getJSONObject("result")
                .getJSONArray("data").getJSONObject(0);
        // Channel 1 is shown under the name 短信.
        assertEquals("[\"短信\"]", word.getJSONArray("sendChannelNames").toJSONString());
        assertEquals(name + "改", word.getJSONObject("sensitiveWordClassify").getString("classifyName"));

        String text = "甲" + banned + "乙" + sms + "丙" + wechat + "丁";
        // The text holds all three words, but for channel 1 only the grade-2 word of that channel
        // is reported; the grade-1 word is not reported, and the channel-2 word shows up only for
        // channel 2.
        JSONArray found = filter(text, "1");
        assertTrue(found.contains(sms));
        assertFalse(found.contains(banned) || found.contains(wechat));
        assertTrue(filter(text, "2").contains(wechat));
        // post/2 edits the word so that it covers both channels, after which the channel-1 filter
        // reports it too.
        assertEquals(0, call("/sensitive/post/2", "id", wechatId, "content", wechat, "classifyId", classId, "operationGrade", 2,
                "sendChannel", "1,2").getIntValue("code"));
        assertTrue(filter(text, "1").contains(wechat));

        // post/3 takes a comma list of ids and deletes them all in one call.
        assertEquals(0, call("/sensitive/post/3", "id", smsId + "," + wechatId).getIntValue("code"));
        assertFalse(filter(text, "1").contains(sms));
        // A single log row records the batch deletion with the count and both ids.
        assertEquals(1, count("SELECT COUNT(*) FROM t_operate_log WHERE `function` = '敏感词管理' AND operate_details LIKE ?",
                "%批量删除[2]条敏感词,删除[成功]id为：[" + smsId + "," + wechatId + "]"));
        // The banned word still uses the class, so the class can only be deleted once that word is
        // removed.
        assertEquals("敏感词在使用该敏感词类型，不能删除", call("/sysmgr/sensitiveClassify/delete.do", "id", classId).getString("message"));
        call("/sensitive/post/3", "id", bannedId);
        assertEquals("删除敏感词类型成功", call("/sysmgr/sensitiveClassify/delete.do", "id", classId).getString("message"));
        assertEquals(0, count("SELECT COUNT(*) FROM t_sensitive_word_classify WHERE id = ?", classId));
    }

    @Test
    public void wordsAndClassesAreChecked() throws Exception {
        String name = uniq("类");
        long classId = newClass(name);
        // Saving a class name that already exists is refused.
        assertEquals("敏感词类型已经存在", call("/sysmgr/sensitiveClassify/save.do", "sensitiveWordClassify", name).getString("message"));
        assertEquals("修改的敏感词类型ID为空", call("/sysmgr/sensitiveClassify/update.do", "sensitiveWordClassify", "x").getString("message"));
        // An empty word is refused with code 1.
        JSONObject r = call("/sensitive/post/1", "content", "", "classifyId", classId, "sendChannel", "1");
        assertEquals(1, r.getIntValue("code"));
        assertEquals("敏感词不能为空", r.getString("message"));
        // A word sent without any channel is refused.
        assertEquals("请选择发送渠道", call("/sensitive/post/1", "content", uniq("词"), "classifyId", classId).getString("message"));
        String word = uniq("词");
        newWord(word, classId, 2, "1");
        // A duplicate word is refused, and the message names it.
        assertEquals("敏感词“" + word + "”已经存在，请勿重复添加",
                call("/sensitive/post/1", "content", word, "classifyId", classId, "sendChannel", "1").getString("message"));
        assertEquals("请选择需要删除的敏感词", call("/sensitive/post/3").getString("message"));
        // Only the first word was stored under the class.
        assertEquals(1, count("SELECT COUNT(*) FROM t_sensitive_word WHERE classify_id = ?", classId));
    }
}
