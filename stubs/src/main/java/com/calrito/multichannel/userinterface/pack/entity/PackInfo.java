// Small replacement for the maker's library class PackInfo, written from its callers
// (SmsSendService, SmsChaAdjustService): one SMS pack as it waits in a Redis queue.
package com.calrito.multichannel.userinterface.pack.entity;

/** One queued SMS pack. */
public class PackInfo {
	public long ifUserId;
	public String userName;
	public long channelId;
	public String content;
	public String mobile;
	public int mobileNum;
	public int sendLevel;
	public String status;
	public long infoCode;
}
