// Small replacement for the maker's library class SerialLoadBalanceLog, written from its callers
// (ServerFactory, RedisService): turns a LoadBalanceLog into bytes and back with Kryo.
package com.calrito.multichannel.userinterface.serial;

import com.calrito.multichannel.userinterface.entity.dispense.LoadBalanceLog;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.ObjectBuffer;

/** Kryo serializer for LoadBalanceLog. */
public class SerialLoadBalanceLog {
	private Kryo kryo = new Kryo();
	private ObjectBuffer buff = new ObjectBuffer(kryo, 64 * 1024);

	public SerialLoadBalanceLog() {
		kryo.register(LoadBalanceLog.class);
	}

	public synchronized byte[] serial(LoadBalanceLog obj) {
		return obj == null ? null : buff.writeObject(obj);
	}

	public synchronized LoadBalanceLog unserial(byte[] by) {
		return by == null ? null : buff.readObject(by, LoadBalanceLog.class);
	}
}
