/*
 * Spring MVC controller under "/userMenuNode" for a user's own menu selection. queryList groups
 * the caller's session authorities into named menu groups, querySelectList returns the nodes
 * already saved for the caller, and saveOrUpdate stores a new selection from a comma-separated id
 * list. Every endpoint works on the user resolved by getCurrentUser.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.sysmgr.model.vo.UserMenuNodeVo;
import com.calrito.rox.web.sysmgr.service.IUserMenuNodeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/userMenuNode")
public class UserMenuNodeController extends BaseController {
    private static final Logger LOGGER = Logger.getLogger(UserMenuNodeController.class);

    @Autowired
    private IUserMenuNodeService userMenuNodeService;

    /**
     * 首页
     * @param modelMap modelMap
     * @return
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String indexOrganization(ModelMap modelMap, HttpServletRequest request) {
        getCurrentUser(request);
        return ConfigProperties.getStringValue("/userMenuNode/index");
    }
    @RequestMapping("/queryList")
    @ResponseBody
    public RespVo queryList(HttpServletRequest request) {
    	RespVo respVo = new RespVo();
    	CurrentUser currentUser = getCurrentUser(request);
    	List<UserMenuNodeVo> menuList = new ArrayList<UserMenuNodeVo>();
    	List<MenuNode> menuNodeList = null;
    	UserMenuNodeVo vo = null;
    	// Each authority of type 1 becomes a group holding every authority whose pId equals its
    	// id, in authority order. For example, a type-1 node with id 10 and nodes 11 and 12 having
    	// pId 10 yields one group named after node 10 with [11, 12]. The scan is nested, so cost
    	// grows with the square of the authority count.
    	for (MenuNode menuNode : currentUser.getAuthorities()) {
			if (menuNode.getType()==1) {
				vo = new UserMenuNodeVo();
				menuNodeList = new ArrayList<MenuNode>();
				for (MenuNode menuNode2 : currentUser.getAuthorities()) {
					if (menuNode.getId().equals(menuNode2.getpId())) {
						menuNodeList.add(menuNode2);
					}
				}
				vo.setName(menuNode.getName());
				vo.setMenuNodeList(menuNodeList);
				menuList.add(vo);
			}
		}
    	respVo.setCode(0);
    	respVo.setResult(menuList);
    	return respVo;
    }
    @RequestMapping("/querySelectList")
    @ResponseBody
    public RespVo querySelectList(HttpServletRequest request) {
    	RespVo respVo = new RespVo();
    	CurrentUser currentUser = getCurrentUser(request);
    	Map<String, Object> map = new HashMap<String, Object>();
    	// The saved selection is keyed by the caller's user id only.
    	map.put("userId", currentUser.getUser().getId());
    	List<MenuNode> selectMenuList = userMenuNodeService.queryMenuNodeByUser(map);
    	respVo.setCode(0);
    	respVo.setResult(selectMenuList);
    	return respVo;
    }
    @RequestMapping("/saveOrUpdate")
    @ResponseBody
    public RespVo saveOrUpdate(String ids,HttpServletRequest request){
    	RespVo respVo = new RespVo();
    	CurrentUser currentUser = getCurrentUser(request);
    	List<Long> idList = new ArrayList<Long>();
    	try {
    		// Spring's StringUtils.isEmpty treats null and "" alike, leaving idList empty, and an
    		// empty list is still passed to saveOrUpdate. "3,7" becomes [3, 7], while "3,,7" or
    		// "3, 7" fails parsing and returns code -1 before the service is called.
    		if (!StringUtils.isEmpty(ids)) {
				String[] idsArr = ids.split(",");
				if (idsArr!=null &&idsArr.length>0) {
					for (String id : idsArr) {
						idList.add(Long.parseLong(id));
					}
				}
			}
		} catch (Exception e) {
			respVo.setCode(-1);
			respVo.setMessage("参数错误");
			return respVo;
		}
    	try {
			// Any service failure returns code -1 with a fixed message; success returns code 0
			// with no result.
			userMenuNodeService.saveOrUpdate(currentUser.getUser(),idList);
		} catch (Exception e) {
			respVo.setCode(-1);
			respVo.setMessage("操作失败");
			return respVo;
		}
    	respVo.setCode(0);
    	return respVo;
    }
}
