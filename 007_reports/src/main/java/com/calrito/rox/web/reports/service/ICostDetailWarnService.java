/*
 * Declares eight no-argument operations that throw no checked exceptions; seven return nothing and
 * one returns a boolean.
 */
package com.calrito.rox.web.reports.service;

public interface ICostDetailWarnService {

	public void pushCountCostData2Redis();

	public void setOrgaBudgetMoney2Redis();
	
	public void setOrgaAttr2Redis();
	
	public void sendMsg();
	
	public void sendWarnInfoMsg();

	public void startSendWarnInfoMsgThread();

	public void updateOrgaMonitorProductionMoneyData();
	
	public boolean isMonthLastDay();
}
