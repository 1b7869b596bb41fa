/*
 * Spring service for multi-channel policy records. Besides CRUD pass-throughs, selectRecordAll
 * builds a keyword filter, counts matches and loads one page. It then fills display names on each
 * policy from seven lookups: organization, user, interface user, two info-type tables, and up to
 * two parent-channel names. The parameter-map query logs and rethrows DAO failures, and the match
 * count by interface user id is forwarded unchanged.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.ServSysInfoType;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.strategy.dao.IServSysInfoTypeDao;
import com.calrito.rox.web.strategy.dao.ITMultiChannelInterfaceUserDao;
import com.calrito.rox.web.strategy.dao.ITMultiChannelPolicyManageDao;
import com.calrito.rox.web.strategy.dao.ITParentChnlDao;
import com.calrito.rox.web.strategy.dao.ITServSysInfoTypeSeDao;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;
import com.calrito.rox.web.strategy.model.entity.TMultiChannelPolicyManage;
import com.calrito.rox.web.strategy.model.entity.TServSysInfoTypeSe;
import com.calrito.rox.web.strategy.service.ITMultiChannelPolicyManageService;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TMultiChannelPolicyManageServiceImpl implements ITMultiChannelPolicyManageService {
	/**
	 * Static logger that only the parameter-map query writes to.
	 */
	private static final Logger logger = LoggerFactory.getLogger(TMultiChannelPolicyManageServiceImpl.class);
	@Autowired
	private ITMultiChannelPolicyManageDao itMultiChannelPolicyManageDao;
	/**
	 * These package-private fields are injected by Spring just like the private ones, and only
	 * selectRecordAll uses them, for name lookups.
	 */
	@Autowired
	ICommonOrganizationService organizationService;
	@Autowired
	ICommonUserService userService;
	@Autowired
	ITMultiChannelInterfaceUserDao itMultiChannelInterfaceUserDao; 
	@Autowired
	private IServSysInfoTypeDao servSysInfoTypeDao;	
	@Autowired
	private ITServSysInfoTypeSeDao itServSysInfoTypeSeDao;
	@Autowired
	private ITParentChnlDao itParentChnlDao;
	
	@Override
	public int deleteByPrimaryKey(Long id) {
		
		return itMultiChannelPolicyManageDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TMultiChannelPolicyManage record) {
	
		return itMultiChannelPolicyManageDao.insert(record);
	}

	@Override
	public TMultiChannelPolicyManage selectByPrimaryKey(Long id) {
		
		return itMultiChannelPolicyManageDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TMultiChannelPolicyManage record) {
		
		return itMultiChannelPolicyManageDao.updateByPrimaryKey(record);
	}

	@Override
	public List<TMultiChannelPolicyManage> selectRecordByPolicyName(
			TMultiChannelPolicyManage record) {
		
		return itMultiChannelPolicyManageDao.selectRecordByPolicyName(record);
	}
	
	@Override
	public PagerVo<TMultiChannelPolicyManage> selectRecordAll(TMultiChannelPolicyManage record) {
		// multiPolicyName goes into the filter only when the keyword is non-empty, wrapped as
		// "%keyword%". StringUtils.isEmpty counts null and "" as empty but not whitespace, so "  "
		// still becomes "%  %".
		Map<String, Object> map = new HashMap<>();
		// Page number and size come from the policy record itself rather than from a separate
		// paging object.
		PagerVo<TMultiChannelPolicyManage> pagerVo = new PagerVo<TMultiChannelPolicyManage>(record.getCurrentPage(), record.getPageSize());
		if(!StringUtils.isEmpty(record.getKeyWord())){
			map.put("multiPolicyName", "%"+record.getKeyWord()+"%");
		}
		// The page query below runs even when the count is zero, and there is no step back to an
		// earlier page when the requested page is empty.
		int totalCount = itMultiChannelPolicyManageDao.selectRecordAllCount(map);
		pagerVo.setTotal(totalCount); 
		map = pagerVo.getMap(map);

		List<TMultiChannelPolicyManage> multiChannelPolicys = itMultiChannelPolicyManageDao.selectRecordAll(map);
		// CollectionUtils.isEmpty covers both a null and an empty list, so the loop runs only when
		// there are rows. Each row can cost up to seven extra lookups, so a page of 20 policies
		// means up to 140 calls.
		if(!CollectionUtils.isEmpty(multiChannelPolicys))
		{
			for (TMultiChannelPolicyManage t : multiChannelPolicys) {
				Orga orga = organizationService.getOrgaById(t.getOrgaId());
				User user = userService.getUserById(t.getUserId());
			
				// If a lookup finds nothing, its name is set to null rather than failing. The
				// organization, user, interface user and both info-type names follow this rule.
				t.setOrgaName(orga!=null?orga.getOrgaName():null);
				t.setUserName(user!=null?user.getName():null);
				//查询接口用户名称
				TMultiChannelInterfaceUser  InterfaceUser = itMultiChannelInterfaceUserDao.selectByPrimaryKey(t.getMultiChanneluserId());
				t.setIfUserName(InterfaceUser!=null?InterfaceUser.getName():null);
				
				//查询应用类型名称
				ServSysInfoType  servSysInfoType = servSysInfoTypeDao.queryById(t.getInfoType1Id());
				t.setInfoType1Name(servSysInfoType!=null?servSysInfoType.getInfoTypeName():null);
				
				//查询触发类型名称
				TServSysInfoTypeSe servSysInfoTypeSe = itServSysInfoTypeSeDao.selectByPrimaryKey(t.getInfoType2Id());
				t.setInfoType2Name(servSysInfoTypeSe!=null?servSysInfoTypeSe.getInfoTypeName():null);
				
				// Channel names are looked up only for a non-null id. Otherwise the name field is
				// left untouched, and the string the DAO returns is stored as is.
				if(t.getAppChannelId() != null){
					String appChannelName = itParentChnlDao.getChannelNamebyId(t.getAppChannelId());
					t.setAppChannelName(appChannelName);
				}
				
				if(t.getWxChannelId() != null){
					String wxChannelName = itParentChnlDao.getChannelNamebyId(t.getWxChannelId());
					t.setWxChannelName(wxChannelName);
				}
				
			}
		}	
		// The list, even when null or empty, goes into the pager exactly as the DAO returned it.
		pagerVo.setData(multiChannelPolicys);
		return pagerVo;
		
	}

	@Override
	public List<TMultiChannelPolicyManage> selectTMultiChannelPolicyManageByParams(
			Map<String, Object> parmas) throws Exception {
		List<TMultiChannelPolicyManage> list = null;
		try {
			list = itMultiChannelPolicyManageDao.selectTMultiChannelPolicyManageByParams(parmas);
		} catch (Exception e) {
			// The error is logged with its stack trace and the same exception is rethrown, so the
			// caller's handling is unchanged.
			logger.error("<== 根据map参数查询t_multi_channel_policy_manage数据表，异常", e);
			throw e;
		}
		return list;
	}

	@Override
	public Integer findMatchNumByIfUserId(Long ifUserId) throws SQLException {
		// The count is forwarded unchanged, and an SQLException from the DAO goes straight to the
		// caller.
		return itMultiChannelPolicyManageDao.findMatchNumByIfUserId(ifUserId);
	}

}
