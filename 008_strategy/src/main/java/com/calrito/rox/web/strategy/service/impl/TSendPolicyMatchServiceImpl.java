/*
 * Service for policy match records that adds to plain DAO forwarding a name uniqueness check on
 * update and a paged listing that decorates each row. The listing counts matching rows, fetches
 * one page, then for each row looks up three parent channel names, reloads the full match record,
 * and resolves its organisation and user names through the common services. It therefore issues
 * several extra queries per row on top of the page query.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.strategy.dao.ITParentChnlDao;
import com.calrito.rox.web.strategy.dao.ITSendPolicyMatchDao;
import com.calrito.rox.web.strategy.model.bo.TSendPolicyMatchBo;
import com.calrito.rox.web.strategy.model.bo.TSendPolicyMatchVo;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;
import com.calrito.rox.web.strategy.model.entity.TSendPolicyMatch;
import com.calrito.rox.web.strategy.service.ITSendPolicyMatchService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 运营平台通道与专码策略匹配表接口实现
 *
 */
@Service
public class TSendPolicyMatchServiceImpl implements ITSendPolicyMatchService {
	private static final Logger logger = LoggerFactory.getLogger(TSendPolicyMatchServiceImpl.class);
	@Autowired
	ITSendPolicyMatchDao itSendPolicyMatchDao;
	@Autowired
	ICommonOrganizationService organizationService;
	@Autowired
	ICommonUserService userService;
    @Autowired
    private ITParentChnlDao itParentChnlDao;

	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itSendPolicyMatchDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TSendPolicyMatch record) throws Exception{
		return itSendPolicyMatchDao.insert(record);
	}

	@Override
	public TSendPolicyMatch selectByPrimaryKey(Long id){
		return itSendPolicyMatchDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TSendPolicyMatch record) throws Exception {
		TSendPolicyMatch tSendPolicyMatche = itSendPolicyMatchDao.selectRecordByName(record);
		// The name lookup may return the record being edited; only a different id with the same
		// name is a conflict. For example, editing id 5 to a name already held by id 7 throws
		// RoxException, while keeping id 5's own name passes. Both ids must be non-null, since
		// longValue() is called on each.
		if(tSendPolicyMatche != null && tSendPolicyMatche.getId().longValue() != record.getId().longValue()) throw new RoxException("策略名“"+record.getPolicyName()+"”已经存在");
		return itSendPolicyMatchDao.updateByPrimaryKey(record);
	}

	@Override
	public PagerVo<TSendPolicyMatchVo> selectSendPolicyPlanAll(TSendPolicyMatchVo recordSC) {
		Map<String, Object> map = new HashMap<String, Object>();
		PagerVo<TSendPolicyMatchVo> pagerVo = new PagerVo<TSendPolicyMatchVo>(recordSC.getCurrentPage(), recordSC.getPageSize());
		// A non-empty keyword becomes a LIKE pattern with % on both sides; with no keyword the
		// policyName key is absent from the map.
		if(!StringUtils.isEmpty(recordSC.getKeyWord())) map.put("policyName", "%"+recordSC.getKeyWord()+"%");
		// The count runs before the paging keys are added, so it sees only the filter; with offset
		// 20 and limit 10 the page query then gets startPage 20, sizePage 10 and endPage 30.
		int totalCount = itSendPolicyMatchDao.selectSendPolicyPlanAllCount(map);
		pagerVo.setTotal(totalCount);
		map.put("endPage", pagerVo.getOffset()+pagerVo.getLimit());
		map.put("startPage", pagerVo.getOffset());
		map.put("sizePage", pagerVo.getLimit());
		List<TSendPolicyMatchVo> tSendPolicyMatchVos = itSendPolicyMatchDao.selectSendPolicyPlanAll(map);
		if(!CollectionUtils.isEmpty(tSendPolicyMatchVos)){
			TSendPolicyMatchBo tSendPolicyMatchBo = null;
			for (TSendPolicyMatchVo tSendPolicyMatchVo : tSendPolicyMatchVos) {
                tSendPolicyMatchBo = new TSendPolicyMatchBo();
                TParentChnl moveChannel = itParentChnlDao.selectByPrimaryKey(tSendPolicyMatchVo.getMoveChannelId());
                // A channel id with no matching row leaves that name null instead of failing.
                tSendPolicyMatchVo.setMoveChannelName(moveChannel!=null?moveChannel.getChannelName():null);
                TParentChnl telcomChannel = itParentChnlDao.selectByPrimaryKey(tSendPolicyMatchVo.getTelcomChannelId());
                tSendPolicyMatchVo.setTelcomChannelName(telcomChannel!=null?telcomChannel.getChannelName():null);
                TParentChnl unicomChannel = itParentChnlDao.selectByPrimaryKey(tSendPolicyMatchVo.getUnicomChannelId());
                tSendPolicyMatchVo.setUnicomChannelName(unicomChannel!=null?unicomChannel.getChannelName():null);
                TSendPolicyMatch tSendPolicyMatch = itSendPolicyMatchDao.selectByPrimaryKey(tSendPolicyMatchVo.getId());
				// The row is reloaded by id to fill the Bo; BeanUtils.copyProperties rejects a
				// null source, so the record must still exist when the page is built.
				BeanUtils.copyProperties(tSendPolicyMatch, tSendPolicyMatchBo);
				Orga orga = organizationService.getOrgaById(tSendPolicyMatchBo.getJgId());
				User user = userService.getUserById(tSendPolicyMatchBo.getJgyhId());
                // Organisation and user names fall back to null when either lookup finds nothing.
                tSendPolicyMatchBo.setOrgaName(orga!=null?orga.getOrgaName():null);
                tSendPolicyMatchBo.setUserName(user!=null?user.getName():null);
				tSendPolicyMatchVo.settSendPolicyMatchBo(tSendPolicyMatchBo);
			}
		}
		// The page carries the total from the count and the data list exactly as the DAO returned
		// it, decorated or not.
		pagerVo.setData(tSendPolicyMatchVos);
		return pagerVo;
	}

	@Override
	public TSendPolicyMatch selectRecordByName(TSendPolicyMatch tSendPolicyMatch){
		return itSendPolicyMatchDao.selectRecordByName(tSendPolicyMatch);
	}

	/**
	 * 根据专码id查找所配专码策略数
	 */
	@Override
	public Integer findMatchNumByIfUserId(Long ifUserid) {
		return itSendPolicyMatchDao.findMatchNumByIfUserId(ifUserid);
	}

	@Override
	public List<TSendPolicyMatch> selectTSendPolicyMatchByParams(Map<String, Object> parmas)
			throws Exception {
		List<TSendPolicyMatch> list = null;
		try {
			list = itSendPolicyMatchDao.selectTSendPolicyMatchByParams(parmas);
		} catch (Exception e) {
			// The failure is logged with its stack trace and the same exception rethrown.
			logger.error("<== 根据map参数查询t_send_policy_match，数据表，异常", e);
			throw e;
		}
		return list;
	}

	@Override
	public Map<String, Object> getAVAILABLEByIfUserId(Map<String, Object> params)
			throws Exception {
		Map<String, Object> result = itSendPolicyMatchDao.getAVAILABLEByIfUserId(params);
		return result;
	}

}
