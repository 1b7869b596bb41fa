package com.calrito.rox.web.log.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.log.model.bo.LogPageBo;
import com.calrito.rox.web.log.model.vo.OperateLogVo;

/**
 * 
 * 操作日志服务
 */
public interface IOperateLogService{
	
	/**
	 * 保存操作日志
	 * @param moduleName 模块
	 * @param function 功能
	 * @param accountName 操作者
	 * @param hostIP 操作IP
	 * @param operateType 操作类型
	 * @param operateContent 操作内容
	 * @param params 参数信息 {0},{1},{2}类型
	 */
	public void saveOperateLog(String moduleName, String function,String accountName, String hostIP,int operateType,
			String operateContent, Object... params);
	
	/**
	 * 分页查询 
	 * @param logPageBo 查询条件
	 * @param currentUser 当前用户
	 * @return 分页内容
	 */
	public PagerVo<OperateLogVo> getPageLog(LogPageBo logPageBo,CurrentUser currentUser);
}
