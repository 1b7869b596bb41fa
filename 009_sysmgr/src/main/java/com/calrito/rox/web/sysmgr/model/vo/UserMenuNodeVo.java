package com.calrito.rox.web.sysmgr.model.vo;

import com.calrito.rox.web.common.model.vo.MenuNode;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A menu class with the menu nodes under it.
 */
@Getter
@Setter
public class UserMenuNodeVo {

    private String name;

    private List<MenuNode> menuNodeList;
}
