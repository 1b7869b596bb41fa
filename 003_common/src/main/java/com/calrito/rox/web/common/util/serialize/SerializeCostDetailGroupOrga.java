/*
 * Converts CostDetailGroupOrgaVo objects to and from Kryo bytes through one shared buffer, mapping
 * null to null both ways.
 */
package com.calrito.rox.web.common.util.serialize;

import com.calrito.rox.web.common.model.vo.CostDetailGroupOrgaVo;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.ObjectBuffer;

/**
 * 序列化
 *
 */
public class SerializeCostDetailGroupOrga {

	private Kryo kryo = new Kryo();
	
	/**
	 * The buffer is shared by every call, which is why both methods are synchronized.
	 */
	private ObjectBuffer buff = new ObjectBuffer(kryo, 8192000);
	
	public SerializeCostDetailGroupOrga() {
		// Registration happens before any serial or unserial call can use the instance.
		kryo.register(CostDetailGroupOrgaVo.class);
	}
	
	public synchronized byte[] serial(CostDetailGroupOrgaVo obj) {
		if (obj == null) {
			return null;
		}
		return buff.writeObject(obj);
	}
	
	public synchronized CostDetailGroupOrgaVo unserial(byte[] by) {
		if (by == null) {
			return null;
		}
		return buff.readObject(by, CostDetailGroupOrgaVo.class);
	}
}
