/*
 * Holds one total and five per-channel counts. Each count is an Integer wrapper, so a count that
 * was never set reads as null rather than zero. Nothing here computes total from the other counts
 * or checks that they agree; that is up to whoever fills the object.
 */
package com.calrito.rox.web.business.essence.model.vo;

public class CustomerInfoCountVo {
    /**
     * Set on its own; it is not derived here from the five counts below.
     */
    private Integer total;

    private Integer messageCount;

    private Integer wechatCount;

    private Integer emailCount;

    private Integer pcCount;

    private Integer appCount; 

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public Integer getWechatCount() {
        return wechatCount;
    }

    public void setWechatCount(Integer wechatCount) {
        this.wechatCount = wechatCount;
    }

    public Integer getEmailCount() {
        return emailCount;
    }

    public void setEmailCount(Integer emailCount) {
        this.emailCount = emailCount;
    }

    public Integer getPcCount() {
        return pcCount;
    }

    public void setPcCount(Integer pcCount) {
        this.pcCount = pcCount;
    }

    public Integer getAppCount() {
        return appCount;
    }

    public void setAppCount(Integer appCount) {
        this.appCount = appCount;
    }

}
