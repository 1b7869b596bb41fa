/*
 * Declares the whitelist service. It mirrors IBlacklistService with ListDataWhiteBo requests,
 * paged ListDataWhiteVo and ListHandleLog results, and boolean checks. Unlike the blacklist
 * contract, it has no lookup by mobile.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.entity.ListDataWhite;
import com.calrito.rox.web.common.model.entity.ListHandleLog;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.customer.model.bo.BlackWhiteLogPageBo;
import com.calrito.rox.web.customer.model.bo.ListDataWhiteBo;
import com.calrito.rox.web.customer.model.vo.ListDataWhiteVo;

import java.util.List;

public interface IWhitelistService {

	public void delete(ListDataWhiteBo listDataWhiteBo);

	public void insertWhite(ListDataWhiteBo listDataWhiteBo, CurrentUser currentUser);

	public void updateWhite(ListDataWhiteBo listDataWhiteBo, CurrentUser currentUser);

	public PagerVo<ListHandleLog> loadWhiteLog(BlackWhiteLogPageBo blackWhiteLogPageBo);

	public void cancelWhitelist(ListDataWhiteBo listDataWhiteBo, CurrentUser currentUser);

	public PagerVo<ListDataWhiteVo> getPage(ListDataWhiteBo listDataWhiteBo);

	/**
	 * Although declared without public, it is public like every interface method.
	 */
	ListDataWhite getListDataWhiteByid(Long id);

	public boolean checkListDataWhite(CurrentUser currentUser, List<Long> ids);

	public boolean checkListDataCancelWhite(CurrentUser currentUser, ListDataWhiteBo listDataWhite);

}
