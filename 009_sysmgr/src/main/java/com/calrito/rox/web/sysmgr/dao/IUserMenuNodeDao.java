package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.UserMenuNode;
import com.calrito.rox.web.common.model.vo.MenuNode;

import java.util.List;
import java.util.Map;

public interface IUserMenuNodeDao {

    /**
     * <p>
     * 描述: 根据用户ID查询可以访问的菜单
     * <p>
     *
     * @param map
     * @return
     */
    List<MenuNode> queryMenuNodeByUser(Map<String, Object> map);

    /**
     * 添加用户常用功能
     *
     * @param userMenuNode
     */
    void save(UserMenuNode userMenuNode);

    /**
     * 删除用户常用功能
     *
     * @param id
     */
    void delete(Long id);
}
