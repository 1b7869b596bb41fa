/*
 * Declares the organization low-balance warning workflow: querying the warning rows, exporting
 * them under a caller-given title and URL with a boolean result, sending the warning, and taking a
 * monthly cost snapshot.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.sysmgr.model.vo.OrgaCostWarninfoVo;

import java.util.List;

public interface IOrgaCostCountService {
	
	/**
	 * 查询机构剩余可用额度不足警报数据
	 * @return List<OrgaCostWarninfoVo>
	 */
	public List<OrgaCostWarninfoVo> queryOrgaCostWarninfoOverfulVoDay();
	
	/**
	 * 导出机构剩余可用额度不足警报数据
	 * @param fileTitle
	 * @return boolean
	 */
	public boolean exportOrgaCostWarninfoOverfulVoDay(String fileTitle, String httpUrl);
	
	/**
	 * 机构剩余可用额度不足警报发送
	 */
	public void sendOrgaCostWarninfoOverfulVoDay();
	
	/**
	 * 对于机构每月的消耗进行快照清除机构剩余可用额度的警报
	 */
	public void pointCutOrgaCountCostMonth();
	
}
