/*
 * Declares paging, create, update, lookup, delete and access checks for info templates. Create and
 * access checks also take the current user.
 */
package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.TemplateBo;
import com.calrito.rox.web.business.essence.model.vo.TemplateVo;
import com.calrito.rox.web.common.model.entity.InfoTemplate;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;

public interface ITemplateService {

	public PagerVo<TemplateVo> getTemplatePage(TemplateBo bo);

	public void add(CurrentUser currentUser,TemplateBo bo);

	/**
	 * Plain update; modifyTemplateGroup below is a separate operation on the same TemplateBo.
	 */
	public void modify(TemplateBo bo);
	public void modifyTemplateGroup(TemplateBo bo);
	public InfoTemplate find(Long id);

	/**
	 * Returns a List instead of a PagerVo, so no paging totals come back.
	 */
	public List<InfoTemplate> findHistory(TemplateBo bo);

	public void remove(Long id);

	public InfoTemplate findByName(String userId) throws Exception;

	/**
	 * Checks a list of template ids against the current user and answers with one boolean.
	 */
	public boolean checkInfoTemplate(List<Long> ids, CurrentUser curentUser);
}
