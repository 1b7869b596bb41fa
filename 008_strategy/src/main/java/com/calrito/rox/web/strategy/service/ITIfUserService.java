/*
 * Declares TIfUser management: single-entity CRUD, inserts and updates driven by a TIfUserBo, name
 * lookups, a paged TMultiChnnlUsersBo listing and per-user title retrieval.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.TIfUserBo;
import com.calrito.rox.web.strategy.model.bo.TIfUsersVo;
import com.calrito.rox.web.strategy.model.bo.TMultiChnnlUsersBo;
import com.calrito.rox.web.strategy.model.entity.TIfUser;

import java.util.List;
import java.util.Map;

public interface ITIfUserService {
	public int deleteByPrimaryKey(Long id) throws Exception;

	public int insert(TIfUser ifUser) throws Exception;

	public TIfUser selectByPrimaryKey(Long id);

	/**
	 * Looks up by a multi-channel user id rather than by the TIfUser's own key.
	 */
	public TIfUser selectByMultiChnnlUserId(Long multiChnnlId);

	public List<TIfUser> selectByNameOrUserName(TIfUser ifUser);

	public int updateByPrimaryKey(TIfUser ifUser) throws Exception;

	public PagerVo<TMultiChnnlUsersBo> getPageVoAll(TMultiChnnlUsersBo tMultiChnnlUsersBo);

	/**
	 * Takes the business object rather than an entity, returning an int like the single insert.
	 */
	public int inserts(TIfUserBo tIfUserBo) throws Exception;

	public int updates(TIfUserBo tIfUserBo) throws Exception;

	public List<TIfUsersVo> selectIfUsersArrays(TIfUser tIfUser);

	/**
	 * Returns a loosely typed map, so callers must know the keys the implementation fills.
	 */
	public Map<String,Object> getTitlesByIfUserId(TIfUser tIfUser);
}
