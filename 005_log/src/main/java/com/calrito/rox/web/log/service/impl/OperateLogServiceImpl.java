/*
 * Writes single operate-log records and answers paged log searches. Saving fills the {n}
 * placeholders of the content template from params and stores the same text as both content and
 * details. Searching turns a LogPageBo into a condition map: type 1 filters by keyword only, type
 * 2 by function, user or organization, and date range, and any other type adds no filters. The DAO
 * is asked for the count first; the map then gets paging fields from the pager, and the page of
 * entities is copied into view objects.
 */
package com.calrito.rox.web.log.service.impl;

import com.calrito.rox.web.common.model.entity.OperateLog;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.common.util.WebCommonUtils;
import com.calrito.rox.web.log.dao.IOperateLogDao;
import com.calrito.rox.web.log.model.bo.LogPageBo;
import com.calrito.rox.web.log.model.vo.OperateLogVo;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 
 * 日志服务
 */
@Service("operateLogService")
public class OperateLogServiceImpl implements IOperateLogService {
	
	@Autowired
	private IOperateLogDao operateLogDao; // 日志操作类
	
	@Autowired
	private ICommonUserService userService;//查询用户
	
	

	public OperateLogServiceImpl() {
	}

	@Override
	public void saveOperateLog(String moduleName, String function,
			String accountName, String hostIP, int operateType,
			String operateContent, Object[] params) {
		operateContent = fillStringByArgs(operateContent, params);
		OperateLog log = new OperateLog();
		log.setHostIp(hostIP);
		log.setModule(moduleName);
		log.setOperateContent(operateContent);
		log.setOperateId(operateType + 0);
		log.setFunction(function);
		log.setOperateDate(new Date());
		log.setUserId(accountName);
		log.setId(WebCommonUtils.getUUID());
		// Unlike the batch save, details carry no extra text here, so they equal the filled
		// content.
		log.setOperateDetails(operateContent);
		operateLogDao.saveOperateLog(log);
	}

	private String fillStringByArgs(String content, Object[] args) {
		Matcher m = Pattern.compile("\\{(\\d)\\}").matcher(content);
		while (m.find()) {
			content = content.replace(m.group(), args[Integer.valueOf(
					m.group(1)).intValue()].toString());
		}
		return content;
	}


	@Override
	public PagerVo<OperateLogVo> getPageLog(LogPageBo logPageBo,
			CurrentUser currentUser) {
		// The pager is built from the requested page and size before filtering so the early empty
		// return below can reuse it.
		PagerVo<OperateLogVo> pagerVo=new PagerVo<OperateLogVo>(logPageBo.getCurrentPage(),logPageBo.getPageSize());
		
		Map<String, Object> map=new HashMap<String, Object>();
		if(logPageBo.getType()==1){
			//关键字查询
			if(!StringUtils.isEmpty(logPageBo.getKeyWord())){
				map.put("keyWord",logPageBo.getKeyWord() );
			}
		}else if(logPageBo.getType() ==2){
			if(!StringUtils.isEmpty(logPageBo.getFeature())){
				map.put("function",logPageBo.getFeature() );
			}
			
			// A specific user id takes precedence; the organization id is only used when no user
			// id is given.
			if(!StringUtils.isEmpty(logPageBo.getUserId())){
				map.put("userId",logPageBo.getUserId());
			}else if(! StringUtils.isEmpty(logPageBo.getId())){
				//查询其下的用户
				Long id=RoxBeanUtil.getId(logPageBo.getId());
				// The organization's users are reduced to their login names, which go into the
				// condition map under userIds.
				List<User> users=userService.getUsersByOrgaId(currentUser, id);
				// An organization with no users returns an empty page with total 0 and skips the
				// log query, instead of running it with no user filter.
				if(users ==null || users.isEmpty()){
					pagerVo.setTotal(0);
					pagerVo.setData(new ArrayList<OperateLogVo>());
					return pagerVo;
				}
				if(users !=null && users.size()>0){
					List<String> list = new LinkedList<>();
					for(User s:users){
						list.add(s.getLoginName());
					}
					map.put("userIds",list.size() > 0?list:null );
				}
			}
			
			// Start and end dates are passed on as the given strings, unparsed.
			if(!StringUtils.isEmpty(logPageBo.getStartDate())){
				map.put("startDate",logPageBo.getStartDate());
			}
			
			if(!StringUtils.isEmpty(logPageBo.getEndDate())){
				map.put("endDate",logPageBo.getEndDate());
			}
		}
		
		// The count uses the filters alone; paging keys come only from the map returned by getMap,
		// so the total covers every matching row.
		Integer total=operateLogDao.getOperateLogCount(map);
		pagerVo.setTotal(total);
		map=pagerVo.getMap(map);
		
		List<OperateLog> operateLogs=operateLogDao.getOperateLogByPage(map);
		List<OperateLogVo> operateLogVo=new ArrayList<>();
		for(OperateLog o:operateLogs){
			OperateLogVo vo=new OperateLogVo();
			// copyProperties copies properties with matching names; function is set separately as
			// feature because the names differ.
			BeanUtils.copyProperties(o,vo);
			vo.setFeature(o.getFunction());
			operateLogVo.add(vo);
		}
		pagerVo.setData(operateLogVo);
		
		
		return pagerVo;
	}

	

}
