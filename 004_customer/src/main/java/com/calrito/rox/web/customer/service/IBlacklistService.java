/*
 * Declares the blacklist service contract. Write operations take a ListDataBlackBo, and insert,
 * update and cancel also receive the acting CurrentUser. Paged reads return PagerVo wrappers,
 * either of ListDataBlackVo rows or of ListHandleLog history. Single entries come back as the
 * ListDataBlack entity, found by id or by a mobile string. Two boolean checks pair the current
 * user with a list of ids or with a request.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.entity.ListDataBlack;
import com.calrito.rox.web.common.model.entity.ListHandleLog;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.customer.model.bo.BlackWhiteLogPageBo;
import com.calrito.rox.web.customer.model.bo.ListDataBlackBo;
import com.calrito.rox.web.customer.model.vo.ListDataBlackVo;

import java.util.List;

public interface IBlacklistService {

	public void delete(ListDataBlackBo listDataBlackBo);

	public void insertBlack(ListDataBlackBo listDataBlackBo, CurrentUser currentUser);

	public void updateBlack(ListDataBlackBo listDataBlackBo, CurrentUser currentUser);

	/**
	 * The log page request type BlackWhiteLogPageBo is shared with IWhitelistService.loadWhiteLog,
	 * so changing its fields affects both lists.
	 */
	public PagerVo<ListHandleLog> loadBlackLog(BlackWhiteLogPageBo blackWhiteLogPageBo);

	public void cancelBlacklist(ListDataBlackBo listDataBlackBo, CurrentUser currentUser);

	public PagerVo<ListDataBlackVo> getPage(ListDataBlackBo listDataBlackBo);

	public ListDataBlack getListDataBlackByid(Long id);

	/**
	 * Returns one ListDataBlack rather than a list for the given mobile value.
	 */
	public ListDataBlack getListDataBlackUserCode(String mobile);
	
	public boolean checkListDataBlack(CurrentUser currentUser, List<Long> ids);

	public boolean checkListDataCancelBlack(CurrentUser currentUser, ListDataBlackBo listDataBlackBo);
	
	
}
