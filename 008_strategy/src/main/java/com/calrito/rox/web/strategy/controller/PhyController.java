/*
 * Serves POST endpoints under /phy that create, update, delete and list physical machine records.
 * Each write endpoint first checks the caller's permission through the authority service and
 * answers with a RespVo: code 1 means the request was refused or the input was invalid, and -1
 * marks certain store or name-clash failures. Save and update parse a JSON string into a
 * TNodePhysMachBo, validate it with BeanValidation, reject duplicate IPs and machine names, copy
 * the bo onto a TNodePhysMach and persist it. They then write an operate-log entry marked success
 * or failure. Delete is refused while any node group references the machine, and list attaches
 * each row's full record through phyShow.
 */
package com.calrito.rox.web.strategy.controller;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.TNodePhysMachBo;
import com.calrito.rox.web.strategy.model.bo.TNodePhysMachListBo;
import com.calrito.rox.web.strategy.model.entity.TNodeGroup;
import com.calrito.rox.web.strategy.model.entity.TNodePhysMach;
import com.calrito.rox.web.strategy.service.ITNodeGroupService;
import com.calrito.rox.web.strategy.service.ITNodePhysMachService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/phy")
public class PhyController extends BaseController {

	@Autowired
	private IOperateLogService operateLogService;

	@Autowired
	private ITNodePhysMachService itNodePhysMachService;

	@Autowired
	private ITNodeGroupService itNodeGroupService;
	
	@Autowired
	private ICommonAuthorityService authorityService;

	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Deletes one machine by primary key only after it passes three gates: the caller holds
	 * PHY_DELETE_ID, the id is positive and names an existing row, and no node group references
	 * that row. Operate-log type 2 marks deletions, while save uses 0 and update uses 1.
	 */
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyDelete(Long id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		// The permission check comes first, so a caller without rights gets code 1 before any
		// database lookup is made.
		if(!authorityService.hasAuthority(user, AuthorityConstant.PHY_DELETE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有删除系统物理节点权限");
			return respVo;
		}
		if (id != null && id > 0) {
			TNodePhysMach tNodePhysMach = itNodePhysMachService.selectByPrimaryKey(id);
			if (tNodePhysMach == null) {
				respVo.setCode(1);
				respVo.setMessage("删除失败,物理机不存在!");
			} else {
				// Builds a query-by-example TNodeGroup with only the machine id set, which serves
				// as the filter for selectRecordByPhysMach.
				TNodeGroup tNodeGroupSC = new TNodeGroup();
				tNodeGroupSC.setNodePhysMach(tNodePhysMach.getId());

				List<TNodeGroup> tNodeGroupList = itNodeGroupService.selectRecordByPhysMach(tNodeGroupSC);
				// Any group still pointing at this machine blocks the delete, so the row is left
				// untouched and code 1 is returned.
				if (tNodeGroupList != null && tNodeGroupList.size() > 0) {
					respVo.setCode(1);
					respVo.setMessage("删除失败,请先删除与物理数据相关的数据!");
				} else {
					try {
						itNodePhysMachService.deleteByPrimaryKey(id);
						respVo.setCode(0);
						respVo.setMessage("删除成功!");
						operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(),
								request.getRemoteAddr(), 2,
								"[{0}]用户删除系统物理部署配置[{1}],删除[{2}]", new Object[] {
										user.getUser().getLoginName(), tNodePhysMach.getMachineName(), "成功" });

					} catch (Exception e) {
						e.printStackTrace();
						logger.error(getClass().getName(), e);
						operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(),
								request.getRemoteAddr(), 2,
								"[{0}]用户删除系统物理部署配置[{1}],删除[{2}]", new Object[] {
										user.getUser().getLoginName(), tNodePhysMach.getMachineName(), "失败" });

						// Code -1 separates a failure during the delete itself from the refusals
						// above, which all use code 1.
						respVo.setCode(-1);
						respVo.setMessage("删除失败!");
					}
				}
			}
		} else {
			respVo.setCode(1);
			respVo.setMessage("删除失败!");
		}
		return respVo;
	}

	/**
	 * Creates a new machine. A positive id is refused with code 1, so changes must go through
	 * /update. On success the code is left unset, and "保存成功" is placed in result rather than in
	 * message.
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@ResponseBody
	public RespVo phySave(String tNodePhysMachBoStr, Long id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if(!authorityService.hasAuthority(user, AuthorityConstant.PHY_SAVE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有新增系统物理节点权限");
			return respVo;
		}
		TNodePhysMachBo tNodePhysMachBo = null;
		TNodePhysMach tNodePhysMach = new TNodePhysMach();

		// A null or whitespace-only string skips parsing, so tNodePhysMachBo is still null when it
		// is handed to BeanValidation.
		if (tNodePhysMachBoStr != null && !"".equals(tNodePhysMachBoStr.trim())) {

			tNodePhysMachBo = JSON.parseObject(tNodePhysMachBoStr, TNodePhysMachBo.class);

		}
		BeanValidation<TNodePhysMachBo> validationResult = new BeanValidation<TNodePhysMachBo>(tNodePhysMachBo);
		if (validationResult.hasError()) {
			respVo.setCode(1);
			respVo.setMessage(validationResult.getError());
			respVo.setResult(validationResult.getAllErrors());
			return respVo;
		}

		Date dateNow = new Date();
		// 判断是否更新
		if (id != null && id > 0) {
			respVo.setCode(1);
			respVo.setMessage("保存失败!");
		} else {
			BeanUtils.copyProperties(tNodePhysMachBo, tNodePhysMach);
			// The IP uniqueness check runs before the name check. An IP clash returns code 1,
			// while a name clash below returns -1.
			TNodePhysMach tNodePhysMachRU = itNodePhysMachService.selectByIP(tNodePhysMachBo.getMachineIp());
			if (tNodePhysMachRU != null) {

				respVo.setCode(1);
				respVo.setMessage("保存失败,IP重复");

			} else {
				// All three timestamps get the same instant, so a new row's create and update
				// dates match.
				tNodePhysMach.setUnitedCreateDate(dateNow);
				tNodePhysMach.setUnitedUpdateDate(dateNow);
				tNodePhysMach.setCreateTime(dateNow);
				try {
					// Machine names are checked only when non-blank, and any existing row with the
					// same name (list size greater than 0) blocks the insert.
					if ( null != tNodePhysMachBo && null != tNodePhysMachBo.getMachineName() && !"".equals(tNodePhysMachBo.getMachineName().trim())) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("machineName", tNodePhysMachBo.getMachineName());
						List<TNodePhysMach> tNodePhysMachList = itNodePhysMachService.queryNodePhysMachByParams(params);
						if (null != tNodePhysMachList && tNodePhysMachList.size() > 0) {
							respVo.setCode(-1);
							respVo.setMessage("机器名已存在");
							return respVo;
						}
					}

					// An exception from the insert is logged as an operate-log failure of type 0
					// and answered with code 1.
					itNodePhysMachService.insert(tNodePhysMach);
					respVo.setResult("保存成功");
					operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(),
							request.getRemoteAddr(), 0,
							"[{0}]用户新增系统物理部署配置[{1}],新增[{2}]", new Object[] { user.getUser().getLoginName(),
									tNodePhysMach.getMachineName(), "成功" });

				} catch (Exception e) {
					e.printStackTrace();
					logger.error(getClass().getName(), e);
					operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(),
							request.getRemoteAddr(), 0,
							"[{0}]用户新增系统物理部署配置[{1}],新增[{2}]", new Object[] { user.getUser().getLoginName(),
									tNodePhysMach.getMachineName(), "失败" });

					respVo.setCode(1);
					respVo.setMessage("保存失败!");
				}
			}
		}
		return respVo;
	}

	/**
	 * Updates an existing machine. The id parameter only decides whether the update runs (it must
	 * be positive). The record identity used in the checks and in the copy comes from the id
	 * inside the JSON bo.
	 */
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyUpdate(String tNodePhysMachBoStr, Long id, HttpServletRequest request) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if(!authorityService.hasAuthority(user, AuthorityConstant.PHY_UPDATE_ID)){
			respVo.setCode(1);
			respVo.setMessage("您没有修改系统物理节点权限");
			return respVo;
		}
		TNodePhysMachBo tNodePhysMachBo = null;
		TNodePhysMach tNodePhysMach = new TNodePhysMach();

		if (tNodePhysMachBoStr != null && !"".equals(tNodePhysMachBoStr.trim())) {

			tNodePhysMachBo = JSON.parseObject(tNodePhysMachBoStr, TNodePhysMachBo.class);

		}
		BeanValidation<TNodePhysMachBo> validationResult = new BeanValidation<TNodePhysMachBo>(tNodePhysMachBo);
		if (validationResult.hasError()) {
			respVo.setCode(1);
			respVo.setMessage(validationResult.getError());
			respVo.setResult(validationResult.getAllErrors());
			return respVo;
		}
		// Finding the same IP is allowed only when the row found has the bo's own id, so a machine
		// can keep its IP. A clash throws RoxException instead of returning a RespVo.
		TNodePhysMach tNodePhysMachRU = itNodePhysMachService.selectByIP(tNodePhysMachBo.getMachineIp());
		if (tNodePhysMachRU != null && (tNodePhysMachRU.getId().longValue() != tNodePhysMachBo.getId().longValue())) {

			throw new RoxException("保存失败,IP重复");
		}
		Date dateNow = new Date();
		// 判断是否更新
		if (id != null && id > 0) {
			// copyProperties carries the bo's fields, including its id, onto the entity that
			// updateByPrimaryKey writes. Only the update date is refreshed, and the create dates
			// are whatever the bo supplied.
			BeanUtils.copyProperties(tNodePhysMachBo, tNodePhysMach);
			tNodePhysMach.setUnitedUpdateDate(dateNow);
			try {
				if ( null != tNodePhysMachBo && null != tNodePhysMachBo.getMachineName() && !"".equals(tNodePhysMachBo.getMachineName().trim())) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("machineName", tNodePhysMachBo.getMachineName());
					List<TNodePhysMach> tNodePhysMachList = itNodePhysMachService.queryNodePhysMachByParams(params);
					// Exactly one name match passes only if it is this same machine. For example,
					// renaming machine 5 to a name held by row 7 returns [7], and since 7≠5 the
					// result is code -1. Two or more matches always fail.
					if (null != tNodePhysMachList && tNodePhysMachList.size() == 1 ) {
						TNodePhysMach tNode = tNodePhysMachList.get(0);
						if (!tNode.getId().equals(tNodePhysMachBo.getId())) {
							respVo.setCode(-1);
							respVo.setMessage("机器名已存在");
							return respVo;
						}
					}else if( null != tNodePhysMachList && tNodePhysMachList.size() > 1){
						respVo.setCode(-1);
						respVo.setMessage("机器名已存在");
						return respVo;
					}
				}
				
				// On success no code is set and only the message "保存成功" is filled. A failure is
				// logged with type 1 and answered with code 1.
				itNodePhysMachService.updateByPrimaryKey(tNodePhysMach);
				respVo.setMessage("保存成功");
				operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1,
						"[{0}]用户修改系统物理部署配置[{1}],修改[{2}]", new Object[] { user.getUser().getLoginName(),
								tNodePhysMach.getMachineName(), "成功" });

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(getClass().getName(), e);
				operateLogService.saveOperateLog("应用服务", "系统部署管理", user.getUser().getLoginName(),
						request.getRemoteAddr(), 1,
						"[{0}]用户修改系统物理部署配置[{1}],修改[{2}]", new Object[] { user.getUser().getLoginName(),
								tNodePhysMach.getMachineName(), "失败" });
				respVo.setCode(1);
				respVo.setMessage("保存失败!");

			}
		} else {
			respVo.setCode(1);
			respVo.setMessage("保存失败!");
		}
		return respVo;
	}

	/**
	 * Returns every machine with no permission check. Each list bo gets its full entity through
	 * phyShow, which costs one primary-key query per row. A null or empty list is returned as the
	 * result unchanged.
	 */
	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ResponseBody
	public RespVo phyList(HttpServletRequest request) {
		RespVo respVo = new RespVo();
		List<TNodePhysMachListBo> tNodePhysMachBoList = null;
		tNodePhysMachBoList = itNodePhysMachService.selectRecordAll();
		if (!CollectionUtils.isEmpty(tNodePhysMachBoList)) {
			for (TNodePhysMachListBo tNodePhysMachListBo : tNodePhysMachBoList) {
				tNodePhysMachListBo.settNodePhysMach(phyShow(tNodePhysMachListBo.getId()));
			}
		}
		respVo.setResult(tNodePhysMachBoList);
		return respVo;

	}

	/**
	 * A public helper with no request mapping. It returns whatever selectByPrimaryKey yields for
	 * the id, which the delete path shows may be null.
	 */
	public TNodePhysMach phyShow(Long id) {
		TNodePhysMach tNodePhysMach;
		tNodePhysMach = itNodePhysMachService.selectByPrimaryKey(id);
		return tNodePhysMach;
	}

}
