/*
 * Converts OrgaAttr objects to and from Kryo bytes with one shared, synchronized buffer; null maps
 * to null.
 */
package com.calrito.rox.web.common.util.serialize;

import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.ObjectBuffer;

import java.util.Date;

/**
 * 序列化
 *
 */
public class SerializeOrgaAttr {

private Kryo kryo = new Kryo();
	
	private ObjectBuffer buff = new ObjectBuffer(kryo, 8192000);
	
	public SerializeOrgaAttr() {
		kryo.register(OrgaAttr.class);
		// Date is registered besides OrgaAttr; Kryo numbers classes by registration order, so
		// readers and writers must match.
		kryo.register(Date.class);
	}
	
	public synchronized byte[] serial(OrgaAttr obj) {
		if (obj == null) {
			return null;
		}
		return buff.writeObject(obj);
	}
	
	public synchronized OrgaAttr unserial(byte[] by) {
		if (by == null) {
			return null;
		}
		return buff.readObject(by, OrgaAttr.class);
	}
}
