/*
 * Pairs a carrierMark with a mobilePrefix, both as unvalidated Strings; carrierMark is a String
 * here, unlike the Integer in CarrDefaChnlBo.
 */
package com.calrito.rox.web.strategy.model.bo;

public class SaveMobileCarriesBo {
	private String carrierMark;
	private String mobilePrefix;
	
	public String getCarrierMark() {
		return carrierMark;
	}

	public void setCarrierMark(String carrierMark) {
		this.carrierMark = carrierMark;
	}

	public String getMobilePrefix() {
		return mobilePrefix;
	}

	public void setMobilePrefix(String mobilePrefix) {
		this.mobilePrefix = mobilePrefix;
	}

	
}
