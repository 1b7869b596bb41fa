/*
 * Bundles a sensitive word, its classification entity and a list of send channel names, so a list
 * view can show all three from one object; every reference starts null.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.SensitiveWord;
import com.calrito.rox.web.common.model.entity.SensitiveWordClassify;

import java.util.List;

public class SensitiveWordVo {

    private SensitiveWord sensitiveWord;

    private SensitiveWordClassify sensitiveWordClassify;

    private List<String> sendChannelNames;

    public List<String> getSendChannelNames() {
        return sendChannelNames;
    }

    /**
     * Keeps the caller's list reference without copying, so null stays null and later edits to the
     * list are visible through getSendChannelNames().
     */
    public void setSendChannelNames(List<String> sendChannelNames) {
        this.sendChannelNames = sendChannelNames;
    }

    public SensitiveWord getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(SensitiveWord sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    public SensitiveWordClassify getSensitiveWordClassify() {
        return sensitiveWordClassify;
    }

    public void setSensitiveWordClassify(SensitiveWordClassify sensitiveWordClassify) {
        this.sensitiveWordClassify = sensitiveWordClassify;
    }
}
