package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.sysmgr.model.bo.OrganizationBo;

import java.util.List;
import java.util.Map;

/**
 * Adds create, edit and delete by id to ICommonOrganizationService. Lookups work by id, by orga
 * code, by name pattern within the current user's scope, or by parent id for child organizations.
 */
public interface IOrganizationService extends ICommonOrganizationService {
    /**
     * 新增机构
     *
     * @param bo OrganizationBo
     */
    void add(OrganizationBo bo);

    /**
     * 编辑机构
     *
     * @param bo OrganizationBo
     */
    void update(OrganizationBo bo);

    /**
     * 删除机构
     *
     * @param organizationId 机构Id
     */
    void del(Long organizationId);

    /**
     * 加载机构
     *
     * @param organizationId 机构Id
     */
    Orga loadById(Long organizationId);

    /**
     * 根据机构代码获取机构
     *
     * @param orgaCode 机构代码
     */
    Orga findByOrgaCode(String orgaCode);

    /**
     * 根据机构名称模糊查询机构
     *
     * @param currentUser 当前用户
     * @param orgaName    机构名称
     */
    List<Orga> loadByOrgaNameLike(CurrentUser currentUser, String orgaName);

    /**
     * 加载子机构
     *
     * @param organizationId 机构Id
     */
    List<Orga> loadChildrenOrga(Long organizationId);

    /**
     * 加载账号属性
     *
     * @return OrgaAttr
     */
    OrgaAttr getOrgaAttr(Long orgaId);

    /**
     * Filters come from an untyped map whose keys must match the implementation. The result is an
     * int count.
     */
    int countOrgaWarningLog(Map<String, Object> param);

    /**
     * This takes the same map style as countOrgaWarningLog and returns nothing.
     */
    void addWarningLog(Map<String, Object> param);

}
