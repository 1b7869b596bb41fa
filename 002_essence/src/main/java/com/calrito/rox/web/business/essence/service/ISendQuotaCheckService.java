/*
 * Declares a single quota check for the current user that returns an Integer.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;

public interface ISendQuotaCheckService {
	public Integer checkSelfSendQuote(CurrentUser curentUser) ;
}
