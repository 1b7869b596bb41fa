package com.calrito.rox.web.sysmgr.util;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.sysmgr.model.vo.OrgaVo;

import org.springframework.beans.BeanUtils;

/**
 * Conversions for the system management pages.
 */
public class SysmgrUtil {

    /**
     * The organization as the page shows it: id with the "ORGA_" prefix, its name, and the name of
     * its parent (none when parent is null).
     */
    public static OrgaVo toOrgaVo(Orga orga, Orga parent) {
        OrgaVo vo = new OrgaVo();
        BeanUtils.copyProperties(orga, vo, "id");
        vo.setId("ORGA_" + orga.getId());
        vo.setName(orga.getOrgaName());
        if (parent != null) {
            vo.setParentOrgaName(parent.getOrgaName());
        }
        return vo;
    }
}
