/*
 * Pairs a numeric carrier mark with a keyword string in a plain bean; no field is validated or
 * changed by its accessors.
 */
package com.calrito.rox.web.strategy.model.bo;

/**
 * 运营商标识及其关键字
 */
public class TMobileCarriesBo {
    /**
     * 运营商标识
     */
    private Integer carrierMark;

    /**
     * 关键字
     */
    private String keyWord;

    public Integer getCarrierMark() {
        return carrierMark;
    }

    public void setCarrierMark(Integer carrierMark) {
        this.carrierMark = carrierMark;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
