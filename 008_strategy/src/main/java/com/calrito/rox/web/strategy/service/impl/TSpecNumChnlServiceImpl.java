/*
 * Service layer for special-number/channel records that checks, before an insert or update, that a
 * mobile number's carrier is supported by the chosen channel. The first three characters of the
 * mobile are looked up through ITMobileCarriesDao. That record's carrier mark picks one of three
 * flags on the channel read through ITChannelDao, and a mismatch throws RoxException before any
 * row is written. Update also rejects a mobile already held by another record. selectRecordAll
 * pages its results with a count query followed by a data query.
 */
package com.calrito.rox.web.strategy.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.dao.ITChannelDao;
import com.calrito.rox.web.strategy.dao.ITMobileCarriesDao;
import com.calrito.rox.web.strategy.dao.ITSpecNumChnlDao;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoBo;
import com.calrito.rox.web.strategy.model.entity.TMobileCarries;
import com.calrito.rox.web.strategy.model.entity.TSpecNumChnl;
import com.calrito.rox.web.strategy.service.ITSpecNumChnlService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TSpecNumChnlServiceImpl implements ITSpecNumChnlService {

	@Autowired
	private ITSpecNumChnlDao itSpecNumChnlDao;
	


	@Autowired
	private ITMobileCarriesDao mobileCarriesDao;
	@Autowired
	private ITChannelDao itChannelDao;

	@Override
	public int deleteByPrimaryKey(Long id) throws Exception {
		return itSpecNumChnlDao.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(TSpecNumChnl record) throws Exception {
		// The mobile must have at least three characters or substring throws; for 13812345678 the
		// prefix looked up is 138.
		String num = record.getMobile().substring(0, 3);
		TMobileCarries mobileCarries = mobileCarriesDao.selectByNum(num);
		if (mobileCarries == null) {
			throw new RoxException("号码段" + num + "不存在，请添加号码段");
		} else {
			TChannelInfoBo channelInfoBo = itChannelDao.selectTChannelInfoBoByid(record.getChannelId());
			Integer carr = mobileCarries.getCarrierMark();
			boolean con= false;
			// Carrier mark 1 checks getMoveChannel, 2 checks getUnicomChannel and 3 checks
			// getTelcomChannel, and the flag must equal 1; a prefix with mark 2 is therefore
			// refused on a channel whose unicom flag is 0.
			if (carr == 1) {
				if (channelInfoBo.getMoveChannel() != 1) {
					con= true;
				}
			} else if (carr == 2) {
				if (channelInfoBo.getUnicomChannel() != 1) {
					con=true;
				}

			} else if (carr == 3) {
				if (channelInfoBo.getTelcomChannel() != 1) {
					con= true; 
				}
			}else{
				// A carrier mark other than 1, 2 or 3 is rejected here, before any channel flag is
				// compared.
				throw new RoxException("号码段" + num + "对应的运营商有误");
			}
			if (con) {
				throw new RoxException("号码与通道支持的运营商不匹配");
			}
		}

		return itSpecNumChnlDao.insert(record);

	}

	@Override
	public TSpecNumChnl selectByPrimaryKey(Long id) throws Exception {
		return itSpecNumChnlDao.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKey(TSpecNumChnl record) throws Exception {
		String num = record.getMobile().substring(0, 3);
		TMobileCarries mobileCarries = mobileCarriesDao.selectByNum(num);
		if (mobileCarries == null) {
			throw new RoxException("号码段" + num + "不存在，请添加号码段");
		} else {
			TChannelInfoBo channelInfoBo = itChannelDao.selectTChannelInfoBoByid(record.getChannelId());
			Integer carr = mobileCarries.getCarrierMark();
			boolean con = false;
			if (carr == 1) {
				if (channelInfoBo.getMoveChannel() != 1) {
					con = true;
				}
			} else if (carr == 2) {
				if (channelInfoBo.getUnicomChannel() != 1) {
					con = true;
				}
			} else if (carr == 3) {
				if (channelInfoBo.getTelcomChannel() != 1) {
					con = true;
				}
			} else {
				throw new RoxException("号码段" + num + "对应的运营商有误");
			}
			if (con) {
				throw new RoxException("号码与通道支持的运营商不匹配");
			}
		}

		TSpecNumChnl specNumChnl = itSpecNumChnlDao.selectByMobile(record);
		// A record with the same mobile is allowed only when it is the record being updated, so
		// saving a record without changing its mobile still passes.
		if (specNumChnl != null && (specNumChnl.getId().longValue() != record.getId().longValue())) {
			throw new RoxException("特殊号码“" + record.getMobile() + "”已经存在");
		}
		return itSpecNumChnlDao.updateByPrimaryKey(record);
	}

	@Override
	public PagerVo<TSpecNumChnl> selectRecordAll(TSpecNumChnl record) throws Exception {
		// 声明实例对象
		Map<String, Object> map = new HashMap<String, Object>();
		// 动态参数查询对象
		PagerVo<TSpecNumChnl> pagerVo = new PagerVo<TSpecNumChnl>(record.getCurrentPage(), record.getPageSize());

		if (!StringUtils.isEmpty(record.getKeyWord())) {
			// The keyword is wrapped in % for a contains match; with an empty keyword no mobile
			// key is added to the map.
			map.put("mobile", "%" + record.getKeyWord() + "%");

		}
		// 查询总条数
		int totalCount = itSpecNumChnlDao.selectRecordAllCount(map);
		pagerVo.setTotal(totalCount);
		// 封装查询参数
		map.put("endPage", pagerVo.getOffset() + pagerVo.getLimit());
		map.put("startPage", pagerVo.getOffset());
		map.put("sizePage", pagerVo.getLimit());
		// 查询分页数据
		List<TSpecNumChnl> tSpecNumChnlList = itSpecNumChnlDao.selectRecordAll(map);
		pagerVo.setData(tSpecNumChnlList);
		return pagerVo;
	}

	@Override
	public TSpecNumChnl selectByMobile(TSpecNumChnl record) {
		return itSpecNumChnlDao.selectByMobile(record);
	}

}
