/*
 * Pairs a sensitive-word classification with the User entity that created it, so one object can
 * show both; each reference is stored as given and starts null.
 */
package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.SensitiveWordClassify;
import com.calrito.rox.web.common.model.entity.User;

public class SensitiveClassifyVo {   
	private User createUser;
	private SensitiveWordClassify classify;
	public User getCreateUser() {
		return createUser;
	}
	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}
	public SensitiveWordClassify getClassify() {
		return classify;
	}
	public void setClassify(SensitiveWordClassify classify) {
		this.classify = classify;
	}
	
}
