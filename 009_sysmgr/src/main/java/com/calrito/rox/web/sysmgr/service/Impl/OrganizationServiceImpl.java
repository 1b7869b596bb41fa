/*
 * Manages organizations together with their attribute row and temporary budget row. add rejects a
 * duplicate name or code, inserts the organization, then uses its generated id to insert both
 * dependent rows. update rewrites the organization and inserts or updates each dependent row; when
 * the temporary budget is positive, it also compares month-to-date cost with that budget and can
 * re-enable warning messages for the organization's users. del refuses organizations that still
 * have children or users, and the name search narrows its results by the caller's role data scope.
 * The remaining methods pass straight through to the DAOs.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.entity.OrgaTempBudget;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.sysmgr.dao.IOrganizationDao;
import com.calrito.rox.web.sysmgr.dao.IUserDao;
import com.calrito.rox.web.sysmgr.model.bo.OrganizationBo;
import com.calrito.rox.web.sysmgr.service.IOrganizationService;
import com.calrito.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("organizationService")
public class OrganizationServiceImpl implements IOrganizationService {
	@Autowired
	private IOrganizationDao organizationDao;
	@Autowired
	private IUserDao userDao;
	
	@Override
	public void add(OrganizationBo organizationBo){
		//判断机构名称、编码是否存在
		Orga orga = new Orga();
		// The name is checked before the code, and each duplicate throws RoxException before
		// anything is inserted.
		orga = organizationDao.findByOrgaName(organizationBo.getOrgaName());
		if(orga!=null){
			throw new RoxException("该机构名称已存在，不能新增");
		}
		
		orga = organizationDao.findByOrgaCode(organizationBo.getOrgaCode());
		if(orga!=null){
			throw new RoxException("该机构编码已存在，不能新增");
		}
		orga = new Orga();
		BeanUtils.copyProperties(organizationBo, orga);
		// The parent id is set explicitly through RoxBeanUtil.getId after the bulk copy,
		// overriding whatever copyProperties produced.
		orga.setParentOrgaId(RoxBeanUtil.getId(organizationBo.getParentOrgaId()));
		//去掉逗号
		if(StringUtils.isEmpty(organizationBo.getBudgetMoney())){
			orga.setBudgetMoney(null);
		}else{
			// Commas are stripped so "1,234.5" parses as 1234.5; any other non-numeric text makes
			// Double.valueOf throw NumberFormatException.
			String money = organizationBo.getBudgetMoney().replaceAll(",", "");
			orga.setBudgetMoney(Double.valueOf(money));
		}
		organizationDao.insert(orga);
		//新增扩展属性
		if(orga.getId()!=null){
			OrgaAttr orgaAttr = new OrgaAttr();
			BeanUtils.copyProperties(organizationBo, orgaAttr);
			orgaAttr.setOrgaId(orga.getId());
			organizationDao.insertOrgaAttr(orgaAttr);
			
			//新增机构临时预算费用
			OrgaTempBudget orgaTempBudget = new OrgaTempBudget();
			BeanUtils.copyProperties(organizationBo, orgaTempBudget);
			orgaTempBudget.setOrgaId(orga.getId());
			//去掉逗号
			if(organizationBo.getTempBudget() != null && !"".equals(organizationBo.getTempBudget())){
				String money = organizationBo.getTempBudget().replaceAll(",", "");
				orgaTempBudget.setTempBudget(Double.valueOf(money));
			}else{
				orgaTempBudget.setTempBudget(null);
			}
			organizationDao.insertOrgaTempBudget(orgaTempBudget);
		}
	}

	@Override
	public void update(OrganizationBo organizationBo) {
		Orga orga = new Orga();
		BeanUtils.copyProperties(organizationBo, orga);
		// Both ids are converted explicitly after the bulk copy, as in add.
		orga.setId(RoxBeanUtil.getId(organizationBo.getId()));
		orga.setParentOrgaId(RoxBeanUtil.getId(organizationBo.getParentOrgaId()));
		//去掉逗号
		if(organizationBo.getBudgetMoney() != null && !"".equals(organizationBo.getBudgetMoney())){
			String money = organizationBo.getBudgetMoney().replaceAll(",", "");
			orga.setBudgetMoney(Double.valueOf(money));
		}else{
			orga.setBudgetMoney(null);
		}

		organizationDao.update(orga);
		//修改扩展属性
		OrgaAttr existingOrgaAttr = organizationDao.getOrgaAttr(orga.getId());
		OrgaAttr orgaAttr = new OrgaAttr();
		if (existingOrgaAttr == null) {
			BeanUtils.copyProperties(organizationBo, orgaAttr);
			orgaAttr.setOrgaId(orga.getId());
			organizationDao.insertOrgaAttr(orgaAttr);
		} else {
			BeanUtils.copyProperties(organizationBo, orgaAttr);
			orgaAttr.setOrgaId(orga.getId());
			organizationDao.updateOrgaAttr(orgaAttr);
		}

		//修改机构临时预算费用
		OrgaTempBudget orgaTempBudget = new OrgaTempBudget();
		BeanUtils.copyProperties(organizationBo, orgaTempBudget);
		orgaTempBudget.setOrgaId(orga.getId());
		// The temporary budget id from the request decides, at the end of the method, whether that
		// row is inserted or updated.
		orgaTempBudget.setId(organizationBo.getTempBudgetId());
		//去掉逗号
		if(organizationBo.getTempBudget()!= null && !"".equals(organizationBo.getTempBudget())){
			String money = organizationBo.getTempBudget().replaceAll(",", "");
			orgaTempBudget.setTempBudget(Double.valueOf(money));
		}else{
			orgaTempBudget.setTempBudget(null);
		}

        //机构费用占预算的百分比，在修改机构 临时预算的时候 添加该逻辑
        if(orgaTempBudget.getTempBudget() != null && orgaTempBudget.getTempBudget() > 0 ) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            // The cost window runs from the first day of the current month to today, both as
            // yyyy-MM-dd.
            paramMap.put("beginTime",DateUtil.getDateStr("yyyy-MM-dd",DateUtil.getMonthBegin(new Date())));
            paramMap.put("endTime",DateUtil.getDateStr("yyyy-MM-dd"));
            paramMap.put("id",orga.getId());
            Double costMoney = organizationDao.selectOrgaCostMoneyByOrgaId(paramMap);
            //计算百分比
            int warningValue = (int) Math.floor(costMoney / orgaTempBudget.getTempBudget() * 100);
            //判断达到了预警 是否可以继续发送信息
            if (warningValue < Double.valueOf(orgaAttr.getStopSendThreshold())) {
                //允许继续发送
                User user = new User();
                user.setOrgaId(orga.getId());
                user.setSendStatus(0);
                userDao.updateUserInfoSendStatus(user);
            }
        }

		if(orgaTempBudget.getId() == null){
			organizationDao.insertOrgaTempBudget(orgaTempBudget);
		}else{
			organizationDao.updateOrgaTempBudget(orgaTempBudget);
		}
	}

	@Override
	public void del(Long id) {
		// Child organizations are checked first, then users; the delete runs only if both lists
		// are empty.
		List<Orga> orgaList = organizationDao.loadChildrenOrga(id);
		if(orgaList!=null && orgaList.size()>0){
			throw new RoxException("该机构有下级机构，不能删除");
		}
		List<User> users = userDao.loadUsersByOrgaId(id);
		if(users!=null && users.size()>0){
			throw new RoxException("该机构下有用户，不能删除");
		}
		organizationDao.del(id);
	}

	@Override
	public Orga loadById(Long id) {
		// A null id returns null without calling the DAO.
		if (id == null) {
			return null;
		}
		Orga orga = organizationDao.load(id);
		return orga;
	}

	@Override
	public Orga findByOrgaCode(String orgaCode) {
		return organizationDao.findByOrgaCode(orgaCode);
	}

	@Override
	public List<Orga> loadByOrgaNameLike(CurrentUser user, String orgaName) {
		// An empty name returns null, not an empty list.
		if(StringUtils.isEmpty(orgaName)){
			return null;
		}
		orgaName = orgaName.trim();
		List<Orga> orgas = new ArrayList<Orga>();
		
		// 根据用户角色来获取登录用户数据权限
		Integer dataScope = RoxBeanUtil.getDataScopeFromList(user.getRoles());
		// The name is wrapped in % for a LIKE match. ALL searches every organization, ORGA_AND_SUB
		// searches recursively under the user's organization, and any other scope uses
		// searchOrgaUnderOrga with the user's organization.
		if (dataScope.intValue() == Constants.ROLE_SCOPE.ALL.intValue()) {
			orgaName = "%" + orgaName + "%";
			orgas = organizationDao.loadByOrgaNameLike(orgaName);
		} else if (dataScope.intValue() == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
			orgaName = "%" + orgaName + "%";
			orgas = organizationDao.searchOrgaUnderOrgaRecursion(orgaName, user.getUser().getOrgaId());
		} else {
			orgaName = "%" + orgaName + "%";
			orgas = organizationDao.searchOrgaUnderOrga(orgaName, user.getUser().getOrgaId());
		}

		return orgas;
	
	}

	@Override
	public Orga getOrgaById(Long orgaId) {

		// This delegates to loadById, so a null id also returns null here.
		return loadById(orgaId);
	}

	/**  
	 *  查询机构的下级机构
	 */
	@Override
	public List<Orga> loadChildrenOrga(Long parentOrgaId) {
	return organizationDao.loadChildrenOrga(parentOrgaId);
	}

	@Override
	public OrgaAttr getOrgaAttr(Long orgaId) {
		return organizationDao.getOrgaAttr(orgaId);
	}

	@Override
	public int countOrgaWarningLog(Map<String, Object> prams) {
		return organizationDao.countOrgaWarningLog(prams);
	}

	@Override
	public void addWarningLog(Map<String, Object> prams) {
		organizationDao.addWarningLog(prams);
	}

}
