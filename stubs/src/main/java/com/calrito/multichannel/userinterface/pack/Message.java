// Small replacement for the maker's library class Message, written from its callers (SendUtils,
// SendConsumer, TestSend): one SMS send request as posted to the gateway.
package com.calrito.multichannel.userinterface.pack;

/** One SMS send request. */
public class Message {
	public String userName;
	public String passWd;
	public String userId;
	public String organId;
	public String content;
	public int isWAP;
	public String custId;
	public String mobile;
	public int mobileNum;
	public int reserved1;
	public int sendLevel;
	public int tunnelFlowId;
	public int tryTimes;
	public String interFaceSendTime;
	public int infoType1;
	public String tunnelChannelType;
	public String infomationId;
	public String infomationType;
	public long unicomChannelId;
	public long mobileChannelId;
	public long telcomChannelId;
}
