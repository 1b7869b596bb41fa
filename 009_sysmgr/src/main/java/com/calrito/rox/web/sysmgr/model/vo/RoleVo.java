package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.RoleGroup;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A role for the page: the role with its group and all groups, or a search hit (id ROLE_n, name).
 */
@Getter
@Setter
public class RoleVo {

    private String id;

    private String name;

    private Role role;

    private RoleGroup roleGroup;

    private List<RoleGroup> groups;
}
