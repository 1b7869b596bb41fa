/*
 * Declares CRUD for encoding settings. Queries page EncodingSettingsVo by an EncodingSettingsBo,
 * find returns the EncodingSettings entity by id, and save and update take the acting user.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.entity.EncodingSettings;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.customer.model.bo.EncodingSettingsBo;
import com.calrito.rox.web.customer.model.vo.EncodingSettingsVo;

import java.util.List;

public interface IEncodingSettingsService {

	public PagerVo<EncodingSettingsVo> queryByPage(EncodingSettingsBo encodingSettingsBo);

	public EncodingSettings find(Long id);

	public void save(CurrentUser user, EncodingSettingsBo setting);

	public void update(CurrentUser user, EncodingSettingsBo setting);

	/**
	 * Deletes by a list of ids and receives no CurrentUser, unlike save and update.
	 */
	public void delete(List<Long> ids);


	
}
