/*
 * Spring service for mobile carrier prefix records. selectPageByMap counts matches first and then
 * loads one page into a PagerVo, stepping back one page when the requested page comes back empty.
 * selectByMobileCarries turns the prefix into a contains pattern before querying. The other
 * methods pass straight to the DAO.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.ITMobileCarriesDao;
import com.calrito.rox.web.strategy.model.bo.TMobileCarriesBo;
import com.calrito.rox.web.strategy.model.entity.TMobileCarries;
import com.calrito.rox.web.strategy.service.ITMobileCarriesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TMobileCarriesImpl implements ITMobileCarriesService{

	@Autowired
	private ITMobileCarriesDao mobileCarriesDao;
	
	@Override
	public PagerVo<TMobileCarries> selectPageByMap(TMobileCarriesBo mobileCarriesBo,PageBo bo){
		PagerVo<TMobileCarries> pagerVo = new PagerVo<TMobileCarries>(bo.getCurrentPage(), bo.getPageSize());
		// The count query and the page query share this filter map. carrierMark is put in even
		// when null. mobilePrefix is added only for a non-blank keyword and is wrapped for a
		// contains match, so " 138 " becomes "%138%".
		Map<String, Object> map = new HashMap<>();
		map.put("carrierMark", mobileCarriesBo.getCarrierMark());
		if(mobileCarriesBo.getKeyWord() != null && !"".equalsIgnoreCase(mobileCarriesBo.getKeyWord().trim())){
			map.put("mobilePrefix", "%"+mobileCarriesBo.getKeyWord().trim()+"%");
		}
		// The count runs on the unpaged filter. When it is zero, no page query runs and the page
		// data is an empty list.
		int total = mobileCarriesDao.selectCountByMap(map);
		pagerVo.setTotal(total);
		List<TMobileCarries> list = null;
		if(total > 0)
		{
			// The page query receives the map returned by pagerVo.getMap, which is built from the
			// filter map.
			map = pagerVo.getMap(map);
			list = mobileCarriesDao.selectPageByMap(map);
			
			// 当前页已无数据时退回上一页
			if(list.isEmpty() && bo.getCurrentPage() != null && bo.getCurrentPage() > 1)
			{
				pagerVo = new PagerVo<TMobileCarries>(bo.getCurrentPage()-1, bo.getPageSize());
				pagerVo.setTotal(total);
				map = pagerVo.getMap(map);
				list = mobileCarriesDao.selectPageByMap(map);
			}
		}
		else
		{
			list = new ArrayList<TMobileCarries>();
		}
		
		pagerVo.setData(list);
		
		return pagerVo;
	}
	
	@Override
	public int delete(Map<String, Object> map)throws Exception {
		return mobileCarriesDao.delete(map);
	}

	@Override
	public int insert(TMobileCarries mobileCarries) throws Exception{
		return mobileCarriesDao.insert(mobileCarries);
	}

	@Override
	public int update(TMobileCarries mobileCarries) throws Exception {
		return mobileCarriesDao.update(mobileCarries);
	}

	@Override
	public TMobileCarries selectByPrimaryKey(Long id) {
		return mobileCarriesDao.selectByPrimaryKey(id);
	}

	@Override
	public List<TMobileCarries> selectByMobileCarries(
			TMobileCarries mobileCarries) {
		//号段前缀模糊查询
		if(mobileCarries.getMobilePrefix() != null && !"".equalsIgnoreCase(mobileCarries.getMobilePrefix().trim())){
			// This changes the caller's object: afterwards its prefix holds the "%...%" pattern,
			// or null for blank input. The object therefore no longer carries the raw prefix after
			// the call.
			mobileCarries.setMobilePrefix("%" + mobileCarries.getMobilePrefix().trim() + "%");
		}else{
			mobileCarries.setMobilePrefix(null);
		}
		return mobileCarriesDao.selectByMobileCarries(mobileCarries);
	}

}
