/*
 * Serves Spring MVC endpoints under /lib/column/self that add, edit, delete, list as a tree and
 * show the columns of the self-owned info library. Each write endpoint first checks a functional
 * authority through the authority service. It then checks data access to the target column with
 * checkColumnSelftAll, skipping the check for column 1. It then calls the column service and
 * records an operate-log entry marked success or failure (type 0 add, 1 edit, 2 delete). Most
 * endpoints answer with a RespVo code (0 success, -1 or 1 refused), while update returns 0 or
 * throws RoxException.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoColumnSelfBo;
import com.calrito.rox.web.business.essence.service.IInfoColumnSelfService;
import com.calrito.rox.web.business.essence.service.ILibInfoSelfService;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.InfoColumnSelf;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/lib/column/self")
public class InfoColumnSelfController extends BaseController {

	private static final Logger LOGGER = Logger.getLogger(InfoColumnSelfController.class);

	@Autowired
	private IInfoColumnSelfService columnSelfService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private ILibInfoSelfService libInfoSelfService;
	@Autowired
	private ICommonAuthorityService authorityService;

	/**
	 * Creates a column from the submitted fields, with the creator and organisation taken from the
	 * session user. Functional refusal returns code -1 and data refusal returns code 1, but a
	 * duplicate name throws instead of returning a RespVo.
	 */
	@RequestMapping("/save.do")
	@ResponseBody
	public RespVo save(InfoColumnSelfBo bo, HttpServletRequest request) {
		CurrentUser currentUser = getCurrentUser(request);

		InfoColumnSelf selfColumn = new InfoColumnSelf();
		selfColumn.setColumnName(bo.getColumnName());
		selfColumn.setColumnDesc(bo.getColumnDesc());
		selfColumn.setColumnStatus(bo.getColumnStatus());
		selfColumn.setColumnType(bo.getColumnType());
		selfColumn.setParentId(bo.getParentId());
		// The entity is filled before any check runs, so a refused request still builds it but
		// never saves it.
		selfColumn.setCreateUser(currentUser.getUser().getId());
		selfColumn.setOrgaId(currentUser.getOrga().getId());
		RespVo obj = new RespVo();
		// 权限判断
		if (!authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_C_ADD_ID)) {
			obj.setCode(-1);
			obj.setMessage("您没有新增目录权限");
			return obj;
		}
		// A null parent or parent 1 skips the data check. For example, parentId=1 goes straight to
		// the name check, while parentId=7 must pass checkColumnSelftAll.
		if (null != bo.getParentId() && 1 != bo.getParentId()) {
			boolean dataAuth = columnSelfService.checkColumnSelftAll(currentUser, bo.getParentId());
			if (dataAuth == false) {
				obj.setCode(1);
				obj.setMessage("非法越权");
				return obj;
			}
		}
		// A non-null result is treated as a name clash, and the exception is not wrapped in a
		// RespVo.
		if (columnSelfService.validateName(bo.getColumnName()) != null) {
			throw new RoxException("栏目名称已经存在!");
		}

		try {
			columnSelfService.save(selfColumn);
			operateLogService.saveOperateLog("资讯管理", "自有资讯库",
					currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0,
					"[{0}]用户新增自有资讯库栏目[{1}]，新增[{2}]",
					new Object[] {currentUser.getUser().getLoginName(),
							bo.getColumnName(), "成功" });
			obj.setCode(0);
			// The id is read back from the entity after save, so the client gets the new column's
			// id.
			obj.setResult(selfColumn.getId());
			return obj;
		} catch (Exception e) {
			LOGGER.error("保存栏目失败!", e);
			operateLogService.saveOperateLog("资讯管理", "自有资讯库",
					currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0,
					"[{0}]用户新增自有资讯库栏目[{1}]，新增[{2}]",
					new Object[] {currentUser.getUser().getLoginName(),
							bo.getColumnName(), "失败" });
			obj.setCode(-1);
			return obj;
		}
	}

	/**
	 * Unlike save and delete, every refusal here throws RoxException, and 0 is the only return
	 * value. The column itself and its new parent are each checked for data access unless they are
	 * null or 1.
	 */
	@RequestMapping("/update.do")
	@ResponseBody
	public int update(InfoColumnSelfBo bo, HttpServletRequest request) throws Exception {
		CurrentUser currentUser = getCurrentUser(request);
		// 权限判断
		if (!authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_C_UPDATE_ID)) {
			throw new RoxException("您没有编辑目录权限");
		}
		if (null != bo.getId() && 1 != bo.getId()) {
			boolean dataAuth = columnSelfService.checkColumnSelftAll(currentUser, bo.getId());
			if (dataAuth == false) {
				throw new RoxException("非法越权");
			}
		}
		if (null != bo.getParentId() && 1 != bo.getParentId()) {
			boolean dataAu = columnSelfService.checkColumnSelftAll(currentUser, bo.getParentId());
			if (dataAu == false) {
				throw new RoxException("非法越权");
			}
		}
		// The column's own id is passed with the name to validateName, unlike the single-argument
		// form used on save.
		if (columnSelfService.validateName(bo.getId(), bo.getColumnName()) != null) {
			throw new RoxException("栏目名称已经存在!");
		}
		InfoColumnSelf selfColumn = new InfoColumnSelf();
		selfColumn.setId(bo.getId());
		selfColumn.setColumnName(bo.getColumnName());
		selfColumn.setColumnDesc(bo.getColumnDesc());
		selfColumn.setColumnStatus(bo.getColumnStatus());
		selfColumn.setColumnType(bo.getColumnType());
		selfColumn.setParentId(bo.getParentId());
		selfColumn.setUnitedUpdateDate(new Date());
		// Status 0 is the closing case: verdictColumnSelft gets parentId and columnId, and a true
		// result blocks the change because children or info items exist. Any other status skips
		// this check.
		if (selfColumn.getColumnStatus() == 0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("parentId", bo.getParentId());
			params.put("columnId", bo.getId());
			boolean result = columnSelfService.verdictColumnSelft(params);
			if (result == true) {
				throw new RoxException("该栏目下存在子栏目或资讯信息，状态不可以关闭");
			}
		}

		try {

			columnSelfService.update(selfColumn);
			operateLogService.saveOperateLog("资讯管理", "自有资讯库",
					currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
					"[{0}]用户修改自有资讯库栏目[{1}]，修改[{2}]",
					new Object[] {currentUser.getUser().getLoginName(),
							bo.getColumnName(), "成功" });
			return 0;
		} catch (Exception e) {
			LOGGER.error("更新栏目失败！",e);
			operateLogService.saveOperateLog("资讯管理", "自有资讯库",
					currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
					"[{0}]用户修改自有资讯库栏目[{1}]，修改[{2}]",
					new Object[] {currentUser.getUser().getLoginName(),
							bo.getColumnName(), "失败" });
			// The cause is logged above, but the thrown exception carries only a generic message.
			throw new RoxException("失败");
		}

	}

	/**
	 * 方法描述: 删除栏目
	 *
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping("/delete.do")
	@ResponseBody
	public RespVo delete(Long id, HttpServletRequest request) {
		// Deletion is gated by the same update authority constant that update uses, and refusal
		// returns code 1.
		CurrentUser currentUser = getCurrentUser(request);
		RespVo vo = new RespVo();

		// 权限判断
		if (!authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_C_UPDATE_ID)) {
			vo.setCode(1);
			vo.setMessage("您没有删除目录权限");
			return vo;
		}

		// A missing id throws instead of returning a RespVo, so the null case never reaches the
		// service calls below.
		if (id == null) {
			throw new RoxException("删除的ID为空!");
		}
		if (null != id && 1 != id) {
			if (1 == id) {
				vo.setCode(1);
				vo.setMessage("默认栏目不能被删除");
				return vo;
			}
			boolean dataAuth = columnSelfService.checkColumnSelftAll(currentUser,
					id);
			if (dataAuth == false) {
				vo.setCode(1);
				vo.setMessage("非法越权");
				return vo;
			}
		}
		// The same listing that mainPage uses to load child nodes is read here, and any result
		// means the column still has children.
		List<InfoColumnSelf> listSelfColumn = columnSelfService.listSelfColumn(id);
		// 存在子栏目时不能删除
		if (!CollectionUtils.isEmpty(listSelfColumn)) {
			vo.setCode(-1);
			vo.setMessage("该栏目下有子栏目，不能删除");
			return vo;
		}
		// 改栏目下存在资讯信息，栏目不能删除
		int count = libInfoSelfService.count(id, null);
		if (count != 0) {
			vo.setCode(-1);
			vo.setMessage("该栏目下有资讯信息，不能删除");
			return vo;
		}

		// Column 1 skipped the data check above, so it is refused here. If it has children or info
		// items, one of the earlier messages is returned first.
		if (id.longValue() == 1) {
			vo.setCode(-1);
			vo.setMessage("根栏目不能删除");
			return vo;
		}
		// The column is loaded before deletion so its name is still available for the log entry
		// after the row is removed.
		InfoColumnSelf findOne = columnSelfService.findOne(id);
		try {
			columnSelfService.deleteById(id);
			vo.setCode(0);
			vo.setMessage("栏目删除成功");
			operateLogService.saveOperateLog("资讯管理", "自有资讯库",
					currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2,
					"[{0}]用户删除自有资讯库栏目[{1}]，删除[{2}]",
					new Object[] {currentUser.getUser().getLoginName(),
							findOne.getColumnName(), "成功" });
			return vo;
		} catch (Exception e) {
			LOGGER.error("删除栏目失败",e);
			operateLogService.saveOperateLog("资讯管理", "自有资讯库",
					currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2,
					"[{0}]用户删除自有资讯库栏目[{1}]，删除[{2}]",
					new Object[] {currentUser.getUser().getLoginName(),
							findOne.getColumnName(), "失败" });
			vo.setCode(-1);
			vo.setMessage("栏目删除失败");
			return vo;
		}
	}

	/**
	 * 方法描述: 加载栏目树
	 *
	 * @param bo
	 *            页面提交参数
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/mainPage.do")
	@ResponseBody
	public List<ZTreeNode> mainPage(ZTreeBo bo, HttpServletRequest request)
			throws Exception {
		// Returns zTree nodes for the children of the requested node, or the list for a null id
		// when no id is sent.
		CurrentUser currentUser = getCurrentUser(request);
		if (null == currentUser) {
			throw new RoxException("登录会话超时");
		}
		User user = currentUser.getUser();
		String treeId = bo.getId();
		Long id = null;
		if (StringUtils.isNotEmpty(treeId)) {
			// A non-numeric id throws NumberFormatException here, outside the try block, so it is
			// not turned into the "获取栏目树失败" RoxException.
			id = Long.valueOf(treeId);
		}
		List<InfoColumnSelf> listSelfColumn = null;
		// 中心树容器
		List<ZTreeNode> columnSelfTree = null;
		try {
			// The login name "admin" gets the unfiltered listing, and every other user gets the
			// listing filtered by their session.
			if ("admin".equals(user.getLoginName())) {
				listSelfColumn = columnSelfService.listSelfColumn(id);
			} else {
				listSelfColumn = columnSelfService.listSelfColumn(id, currentUser);
			}
			// If the service returns null, the endpoint returns null rather than an empty tree.
			if (null != listSelfColumn) {
				columnSelfTree = RoxBeanUtil.toColumnSelfTree(listSelfColumn);
			}
		} catch (Exception e) {
			logger.error("<== 自有资讯库，获取左边权限栏目，栏目树异常", e);
			throw new RoxException("获取栏目树失败");
		}
		return columnSelfTree;
	}

	/**
	 * 方法描述: 回显栏目信息
	 *
	 * @param id
	 * @return
	 */
	@RequestMapping("/modify.do")
	@ResponseBody
	public RespVo modify(Long id, HttpServletRequest request) {
		// Loads one column for the edit form. A missing column returns code -1 before any access
		// check runs, and column 1 is shown without the data check.
		RespVo vo = new RespVo();
		InfoColumnSelf findOne = columnSelfService.findOne(id);
		if (findOne == null) {
			vo.setCode(-1);
			vo.setMessage("获取栏目信息失败");
		} else if (1 != id && !columnSelfService.checkColumnSelftAll(getCurrentUser(request), id)) {
			vo.setCode(1);
			vo.setMessage("非法越权");
		} else {
			vo.setCode(0);
			vo.setResult(findOne);
		}
		return vo;
	}
}
