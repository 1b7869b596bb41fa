// Small replacement for the maker's library class SerialPackInfo, written from its callers
// (ServerFactory, RedisService): turns a PackInfo into bytes and back with Kryo.
package com.calrito.multichannel.userinterface.serial;

import com.calrito.multichannel.userinterface.pack.entity.PackInfo;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.ObjectBuffer;

/** Kryo serializer for PackInfo. */
public class SerialPackInfo {
	private Kryo kryo = new Kryo();
	private ObjectBuffer buff = new ObjectBuffer(kryo, 1024 * 1024);

	public SerialPackInfo() {
		kryo.register(PackInfo.class);
	}

	public synchronized byte[] serial(PackInfo obj) {
		return obj == null ? null : buff.writeObject(obj);
	}

	public synchronized PackInfo unserial(byte[] by) {
		return by == null ? null : buff.readObject(by, PackInfo.class);
	}
}
