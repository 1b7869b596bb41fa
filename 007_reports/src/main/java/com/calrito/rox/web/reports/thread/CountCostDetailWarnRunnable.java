/*
 * Wraps one call to the cost-detail warning service's sendWarnInfoMsg as a Runnable. Any exception
 * is logged and printed, so it never escapes run. The continue flag and sleep time are only stored
 * and exposed through accessors, and run reads neither.
 */
package com.calrito.rox.web.reports.thread;

import com.calrito.rox.web.reports.service.ICostDetailWarnService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountCostDetailWarnRunnable implements Runnable {
	protected static final Logger logger = LoggerFactory.getLogger(CountCostDetailWarnRunnable.class);
	
	private ICostDetailWarnService costDetailWarnService;
	/**
	 * volatile so a value set through setContinue on one thread is seen by another thread calling
	 * isContinue.
	 */
	private volatile boolean isContinue;
    private long sleepTime;
    
    /**
     * Leaves the service null, so setCostDetailWarnService must be called before run; otherwise
     * the call fails and is only logged.
     */
    public CountCostDetailWarnRunnable() {
		super();
	}
    
    public CountCostDetailWarnRunnable(ICostDetailWarnService costDetailWarnService, boolean isContinue ,long sleepTime) {
		super();
		this.costDetailWarnService = costDetailWarnService;
		this.isContinue = isContinue;
		this.sleepTime = sleepTime;
	}
	
	public ICostDetailWarnService getCostDetailWarnService() {
		return costDetailWarnService;
	}
	public void setCostDetailWarnService(ICostDetailWarnService costDetailWarnService) {
		this.costDetailWarnService = costDetailWarnService;
	}
	public boolean isContinue() {
		return isContinue;
	}
	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}
	public long getSleepTime() {
		return sleepTime;
	}
	public void setSleepTime(long sleepTime) {
		this.sleepTime = sleepTime;
	}
    
	@Override
	public void run() {
		
		try {
			costDetailWarnService.sendWarnInfoMsg();
		} catch (Exception e) {
			logger.error("<== 分时段，机构预算，发送消息，异常：", e);
			e.printStackTrace();
		}
		
	}

}
