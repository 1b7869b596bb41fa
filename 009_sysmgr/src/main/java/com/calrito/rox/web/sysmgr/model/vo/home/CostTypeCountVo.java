/*
 * Carries per-category fee totals for one home-page cost breakdown, one float per fee type, each
 * set and read through plain accessors.
 */
package com.calrito.rox.web.sysmgr.model.vo.home;

public class CostTypeCountVo {

    /**
     * This field is public while the others are private, so it can be changed directly as well as
     * through its setter.
     */
    public float selfInfoMoney;// 自助信息费

    /**
     * A float holds about 7 significant digits, so large totals get rounded; 16777217, for
     * example, is stored as 16777216.
     */
    private float selfWiterMoney;// 自助通道费

    private float crmSelfMoney;// crm通道费

    private float headNoticeMoney;// 总经理通知费

    private float verificationMoney;// 验证通知费

    private float investMoney;// 调查问卷费

    private float otherMoney;// 其他费

    public float getSelfInfoMoney() {
        return selfInfoMoney;
    }

    public void setSelfInfoMoney(float selfInfoMoney) {
        this.selfInfoMoney = selfInfoMoney;
    }

    public float getSelfWiterMoney() {
        return selfWiterMoney;
    }

    public void setSelfWiterMoney(float selfWiterMoney) {
        this.selfWiterMoney = selfWiterMoney;
    }

    public float getCrmSelfMoney() {
        return crmSelfMoney;
    }

    public void setCrmSelfMoney(float crmSelfMoney) {
        this.crmSelfMoney = crmSelfMoney;
    }

    public float getHeadNoticeMoney() {
        return headNoticeMoney;
    }

    public void setHeadNoticeMoney(float headNoticeMoney) {
        this.headNoticeMoney = headNoticeMoney;
    }

    public float getVerificationMoney() {
        return verificationMoney;
    }

    public void setVerificationMoney(float verificationMoney) {
        this.verificationMoney = verificationMoney;
    }

    public float getInvestMoney() {
        return investMoney;
    }

    public void setInvestMoney(float investMoney) {
        this.investMoney = investMoney;
    }

    public float getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(float otherMoney) {
        this.otherMoney = otherMoney;
    }

}
