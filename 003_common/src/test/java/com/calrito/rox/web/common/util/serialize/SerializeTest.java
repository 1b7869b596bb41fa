/*
 * Runs the Kryo serializers for OrgaAttr and CostDetailGroupOrgaVo through serial and then
 * unserial, and checks that the set fields survive the round trip.
 */
package com.calrito.rox.web.common.util.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.vo.CostDetailGroupOrgaVo;

import org.junit.Test;

/**
 * The Kryo serializers of the values kept in Redis turn an object into bytes and back.
 */
public class SerializeTest {

    @Test
    public void orgaAttrRoundTrip() {
        SerializeOrgaAttr serializer = new SerializeOrgaAttr();
        OrgaAttr attr = new OrgaAttr();
        attr.setId(5L);
        attr.setOrgaId(9L);
        attr.setNoticePhone("13012345678");
        attr.setOrgaThreshold("80");

        // Each field set before serial must read back equal, whether a Long or a String.
        OrgaAttr back = serializer.unserial(serializer.serial(attr));
        assertEquals(Long.valueOf(5), back.getId());
        assertEquals(Long.valueOf(9), back.getOrgaId());
        assertEquals("13012345678", back.getNoticePhone());
        assertEquals("80", back.getOrgaThreshold());
        // Null passes through both ways as null, not as an empty byte array or an exception.
        assertNull(serializer.serial(null));
        assertNull(serializer.unserial(null));
    }

    @Test
    public void costDetailGroupOrgaRoundTrip() {
        SerializeCostDetailGroupOrga serializer = new SerializeCostDetailGroupOrga();
        CostDetailGroupOrgaVo vo = new CostDetailGroupOrgaVo();
        vo.setOrgaId(3L);
        vo.setSumCostMoney(12.5);

        // The Double sum comes back exactly equal, so 12.5 stays 12.5 and is not rounded.
        CostDetailGroupOrgaVo back = serializer.unserial(serializer.serial(vo));
        assertEquals(Long.valueOf(3), back.getOrgaId());
        assertEquals(Double.valueOf(12.5), back.getSumCostMoney());
    }
}
