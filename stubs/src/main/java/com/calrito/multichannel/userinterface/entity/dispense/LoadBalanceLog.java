// Small replacement for the maker's library class LoadBalanceLog, written from its caller
// (SmsChaAdjustService): one record of packs moved from one channel to another.
package com.calrito.multichannel.userinterface.entity.dispense;

/** Log entry of one load-balance move. */
public class LoadBalanceLog {
	public long sourChannelId;
	public long destChannelId;
	public int way;
	public String operateTime;
	public String remark;
	public long loadBalancePolicyId;
	public long userId;
}
