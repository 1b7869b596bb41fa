/*
 * Spring service that lists, reads, creates, updates and deletes encoding settings through
 * IEncodingSettingsDao, and uses ICommonUserService to attach the owning user to each listed row.
 * Save and update both look up the submitted code with findByCode before writing, so a code can
 * belong to at most one record as far as these two paths go. Both paths set the record's userId
 * from the CurrentUser passed in, and save also fixes the channel.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.EncodingSettings;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.customer.dao.IEncodingSettingsDao;
import com.calrito.rox.web.customer.model.bo.EncodingSettingsBo;
import com.calrito.rox.web.customer.model.vo.EncodingSettingsVo;
import com.calrito.rox.web.customer.service.IEncodingSettingsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("encodingSettingsService")
public class EncodingSettingsServiceImpl implements IEncodingSettingsService {

	@Autowired
	private IEncodingSettingsDao encodingSettingsDao;

	@Autowired
	private ICommonUserService userService;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrito.rox.web.customer.service.IEncodingSettingsService#queryByPage(
	 * com.calrito.rox.web.customer.model.bo.EncodingSettingsBo)
	 */
	@Override
	public PagerVo<EncodingSettingsVo> queryByPage(EncodingSettingsBo bo) {
		
		// The pager is built from the requested page and size, and the total is counted before any
		// rows are fetched.
		PagerVo<EncodingSettingsVo> pagerVo = new PagerVo<>(bo.getCurrentPage(), bo.getPageSize());
		
		// The filter map starts empty and only paging values from getMap are added later, so no
		// field of bo other than page and size reaches either query.
		Map<String, Object> map = new HashMap<>();

		int total = encodingSettingsDao.queryCountByPage(map);
		pagerVo.setTotal(total);

		map = pagerVo.getMap(map);
		List<EncodingSettings> encodingSettingss = encodingSettingsDao.queryByPage(map);
		// If the requested page comes back empty and is past page 1, the query is run once more
		// for the page before it. For example, with 20 rows and a size of 10, a request for page 3
		// returns nothing, so page 2 is loaded. The step back happens only once.
		if (encodingSettingss.isEmpty() && bo.getCurrentPage() != null && bo.getCurrentPage() > 1) {
			pagerVo = new PagerVo<>(bo.getCurrentPage() - 1, bo.getPageSize());
			pagerVo.setTotal(total);
			// The earlier map is passed back in, so any keys it already holds carry into the
			// second query.
			map = pagerVo.getMap(map);
			encodingSettingss = encodingSettingsDao.queryByPage(map);
		}

		List<EncodingSettingsVo> dataList = new ArrayList<>();
		for (EncodingSettings encodingSettings : encodingSettingss) {
			EncodingSettingsVo vo = new EncodingSettingsVo();
			vo.setEncodingSettings(encodingSettings);
			// Each row costs one user lookup, so a page of N rows makes N calls.
			User user = userService.getUserById(encodingSettings.getUserId());
			vo.setUser(user);
			dataList.add(vo);
		}

		pagerVo.setData(dataList);
		return pagerVo;
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrito.rox.web.customer.service.IEncodingSettingsService#find(java.lang.Long)
	 */
	@Override
	public EncodingSettings find(Long id) {
		return encodingSettingsDao.find(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrito.rox.web.customer.service.IEncodingSettingsService#save(com.calrito.
	 * rox.web.common.model.vo.CurrentUser,
	 * com.calrito.rox.web.customer.model.bo.EncodingSettingsBo)
	 */
	@Override
	public void save(CurrentUser user, EncodingSettingsBo bo) {

		// Any existing record with the same code rejects the insert with a RoxException that names
		// the code.
		EncodingSettings valencodingSettings = encodingSettingsDao.findByCode(bo.getCode());
		if (valencodingSettings != null) {
			throw new RoxException("编码" + bo.getCode() + "已存在,不能新增");
		}

		EncodingSettings encodingSettings = new EncodingSettings();
		// copyProperties copies properties with matching names, then channel and userId are
		// overwritten, so bo cannot set either of them.
		BeanUtils.copyProperties(bo, encodingSettings);
		encodingSettings.setChannel("短信");
		encodingSettings.setUserId(user.getUser().getId());
		encodingSettingsDao.save(encodingSettings);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrito.rox.web.customer.service.IEncodingSettingsService#update(com.
	 * cfwx.rox.web.common.model.vo.CurrentUser,
	 * com.calrito.rox.web.customer.model.bo.EncodingSettingsBo)
	 */
	@Override
	public void update(CurrentUser user, EncodingSettingsBo bo) {

		// A matching code is allowed only when it belongs to the record being edited. bo's id is a
		// list and only its first element is compared, so the list must hold at least one id.
		EncodingSettings valencodingSettings = encodingSettingsDao.findByCode(bo.getCode());
		if (valencodingSettings != null
				&& valencodingSettings.getId().longValue() != bo.getId().get(0).longValue()) {
			throw new RoxException("编码" + bo.getCode() + "已存在,不能修改");
		}

		EncodingSettings encodingSettings = new EncodingSettings();
		BeanUtils.copyProperties(bo, encodingSettings);
		// The id is set by hand because bo's id is a List. Spring's copyProperties skips
		// properties whose types are not assignable, so the id is not copied.
		encodingSettings.setId(bo.getId().get(0));
		// userId is replaced with the id of the user making the edit, not kept from the stored
		// record.
		encodingSettings.setUserId(user.getUser().getId());
		encodingSettingsDao.update(encodingSettings);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrito.rox.web.customer.service.IEncodingSettingsService#delete(java.util.
	 * List)
	 */
	@Override
	public void delete(List<Long> id) {
		// The ids travel as a one-entry map under the key "ids", which is the name the DAO
		// statement reads.
		Map<String, List<Long>> param = new HashMap<>(1);
		param.put("ids", id);
		encodingSettingsDao.delete(param);
	}
}
