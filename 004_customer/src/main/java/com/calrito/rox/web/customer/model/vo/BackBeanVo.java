/*
 * Holds an old and a new channel string and works out from them whether a back list is being set
 * or unset. A changed, non-empty new value means set. A change to an empty new value means unset.
 * Equal values, or two empty ones, mean neither.
 */
package com.calrito.rox.web.customer.model.vo;

public class BackBeanVo {
	private String oldChannelStr;
	private String newChannelStr;
	
	/**
	 * Nulls become empty strings here, so both predicates can call equals on newChannelStr
	 * straight away; the setters store their argument as given.
	 */
	public BackBeanVo(String oldChannelStr, String newChannelStr) {
		if (oldChannelStr == null) {
			oldChannelStr = "";
		}
		if (newChannelStr == null) {
			newChannelStr = "";
		}
		this.oldChannelStr = oldChannelStr;
		this.newChannelStr = newChannelStr;
	}
	
	public String getOldChannelStr() {
		return oldChannelStr;
	}
	
	public void setOldChannelStr(String oldChannelStr) {
		this.oldChannelStr = oldChannelStr;
	}
	
	public String getNewChannelStr() {
		return newChannelStr;
	}
	
	public void setNewChannelStr(String newChannelStr) {
		this.newChannelStr = newChannelStr;
	}
	
	/**
	 * Example: old "A" and new "B" gives true, while old "A" with new "A" or new "" gives false.
	 */
	public boolean isSettingBackList() {
		if ("".equals(newChannelStr) && "".equals(oldChannelStr)) {
			return false;
		} else {
			if (!newChannelStr.equals(oldChannelStr) && !newChannelStr.equals("")) {// 说明新的回退名单有数据，所以是要设置
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Example: old "A" and new "" gives true, while both empty is caught by the first test and
	 * gives false.
	 */
	public boolean isUnSettingBackList() {
		if ("".equals(newChannelStr) && "".equals(oldChannelStr)) {
			return false;
		} else {
			if (!newChannelStr.equals(oldChannelStr) && newChannelStr.equals("")) {
				return true;
			} else {
				return false;
			}
		}
		
	}
}
