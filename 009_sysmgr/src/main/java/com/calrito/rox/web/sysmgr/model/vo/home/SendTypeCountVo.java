/*
 * Holds the success, failure and total send counts for one channel type in a home-page summary.
 */
package com.calrito.rox.web.sysmgr.model.vo.home;

public class SendTypeCountVo {

    private Integer channelType;

    private long successNum;

    private long faileNum;

    /**
     * Set independently and never computed from successNum plus faileNum, so the three counts only
     * agree if the caller makes them agree.
     */
    private long sum;

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public long getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(long successNum) {
        this.successNum = successNum;
    }

    public long getFaileNum() {
        return faileNum;
    }

    public void setFaileNum(long faileNum) {
        this.faileNum = faileNum;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

}
