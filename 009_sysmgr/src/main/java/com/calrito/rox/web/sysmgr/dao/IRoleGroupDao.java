package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.RoleGroup;

import java.util.List;
import java.util.Map;

public interface IRoleGroupDao {

    /**
     * 获取全部角色分组
     *
     * @return
     */
    List<RoleGroup> findAll();

    /**
     * 根据ID获取角色分组
     *
     * @param id
     * @return
     */
    RoleGroup find(Long id);

    /**
     * 根据名字获取角色分组
     *
     * @param name
     * @return
     */
    RoleGroup findByName(String name);

    /**
     * 验证
     *
     * @param param
     * @return
     */
    RoleGroup validateGroupByName(Map<String, Object> param);

    /**
     * 保存角色分组
     *
     * @param roleGroup
     */
    void save(RoleGroup roleGroup);

    /**
     * 编辑角色分组
     *
     * @param roleGroup
     */
    void edit(RoleGroup roleGroup);

    /**
     * 删除角色分组
     *
     * @param id
     */
    void delete(Long id);

    /**
     * 根据id查询该分组下是否有角色
     *
     * @param id
     */
    Integer countRolesByGroupId(Long id);
}
