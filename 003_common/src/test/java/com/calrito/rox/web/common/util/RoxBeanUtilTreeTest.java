/*
 * Checks RoxBeanUtil's tree helpers: parsing prefixed node ids, building zTree nodes from an Orga
 * and a User, picking the widest data scope from a role list, and looking up menus by URL and by
 * id.
 */
package com.calrito.rox.web.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;

import java.util.Arrays;

import org.junit.Test;

/**
 * Tree node ids ("ORGA_1", "USER_2", ...), the tree nodes built from organizations and users, the
 * widest data scope of a user's roles and the menu checks of the login interceptor.
 */
public class RoxBeanUtilTreeTest {

    @Test
    public void nodeIds() {
        // A bare number parses as itself, and each known prefix is stripped before parsing.
        assertEquals(Long.valueOf(12), RoxBeanUtil.getId("12"));
        assertEquals(Long.valueOf(3), RoxBeanUtil.getId("ORGA_3"));
        assertEquals(Long.valueOf(4), RoxBeanUtil.getId("USER_4"));
        assertEquals(Long.valueOf(5), RoxBeanUtil.getId("ROLEGROUP_5"));
        // "-1" maps to the NOT_TRUE_LONG constant.
        assertEquals(Constants.NOT_TRUE_LONG, RoxBeanUtil.getId("-1"));
        // An empty id and an unknown prefix such as "X_" both give null, not an exception.
        assertNull(RoxBeanUtil.getId(""));
        assertNull(RoxBeanUtil.getId("X_1"));
    }

    @Test
    public void orgaAndUserNodes() {
        Orga orga = new Orga();
        orga.setId(3L);
        orga.setParentOrgaId(1L);
        orga.setOrgaName("总部");
        // The node's id is the given node id, and its parent id is "ORGA_" plus parentOrgaId, so 1
        // becomes "ORGA_1".
        ZTreeNode node = RoxBeanUtil.ztreeNodeFromOrga(orga, 3L, "ORGA_3", 1, true, false);
        assertEquals("ORGA_3", node.getId());
        assertEquals("ORGA_1", node.getpId());
        assertTrue(node.getIsParent());
        assertTrue(node.isOpen());
        assertTrue(node.isChecked());
        // A user node with the same number does not check the organization.
        assertFalse(RoxBeanUtil.ztreeNodeFromOrga(orga, "USER_3", 1, true, true).isChecked());

        User user = new User();
        user.setId(8L);
        user.setOrgaId(3L);
        // A user node hangs under "ORGA_" plus its orgaId, here "ORGA_3", and carries the marker
        // "check".
        ZTreeNode userNode = RoxBeanUtil.ztreeNodeFromUser(user, "USER_8");
        assertEquals("USER_8", userNode.getId());
        assertEquals("ORGA_3", userNode.getpId());
        assertEquals("check", userNode.getCheckTreeNode());
    }

    @Test
    public void widestDataScopeAndMenus() {
        Role a = new Role();
        a.setDataScope(3);
        Role b = new Role();
        b.setDataScope(1);
        // The widest scope is the smallest number, so scopes 3 and 1 give 1. A null list gives
        // null.
        assertEquals(Integer.valueOf(1), RoxBeanUtil.getDataScopeFromList(Arrays.asList(a, b)));
        assertNull(RoxBeanUtil.getDataScopeFromList(null));

        MenuNode menu = new MenuNode();
        menu.setId("7");
        menu.setUrl("/log/index");
        assertTrue(RoxBeanUtil.urlInMenus("/log/index", Arrays.asList(menu)));
        // idInMenus matches a Long against a menu's string id, so 7L finds "7".
        assertTrue(RoxBeanUtil.idInMenus(7L, Arrays.asList(menu)));
        assertFalse(RoxBeanUtil.idInMenus(8L, Arrays.asList(menu)));
    }
}
