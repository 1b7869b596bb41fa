// Small replacement for the maker's library class HttpPack, written from its callers (SendUtils,
// SendConsumer, TestSend): the envelope HttpClient posts to the gateway.
package com.calrito.multichannel.userinterface.pack;

/** A transaction sequence id and the message it carries. */
public class HttpPack {
	public long sequenceID;
	public Message packInfo;

	public void setPackInfo(Message packInfo) {
		this.packInfo = packInfo;
	}
}
