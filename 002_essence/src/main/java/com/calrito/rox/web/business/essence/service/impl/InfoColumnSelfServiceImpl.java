/*
 * Manages self-defined info columns: basic CRUD, name checks, a usage check, and checks that a
 * user may see a given column. Visibility comes from one of two list queries. The user whose login
 * name is admin gets the unfiltered list by parent. Everyone else gets a list filtered by their
 * organization and the HQ and organization column types. The two check methods differ only in the
 * parent they pass: 1L or null.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoColumnSelfDao;
import com.calrito.rox.web.business.essence.dao.ILibInfoSelfDao;
import com.calrito.rox.web.business.essence.service.IInfoColumnSelfService;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.InfoColumnSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("columnSelfService")
public class InfoColumnSelfServiceImpl implements IInfoColumnSelfService {

	@Autowired
	private IInfoColumnSelfDao infoColumnSelfDao;
	
	@Autowired
	private ILibInfoSelfDao libInfoSelfDao;

	public void save(InfoColumnSelf selfColumn) {
		this.infoColumnSelfDao.save(selfColumn);
	}

	public List<InfoColumnSelf> listSelfColumn(Long id) {
		return infoColumnSelfDao.listSelfColumn(id);
	}

	/**
	 * Returns null when currentUser is null, so callers must expect null as well as an empty list.
	 */
	public List<InfoColumnSelf> listSelfColumn(Long id, CurrentUser currentUser) throws Exception {
		List<InfoColumnSelf> list = null;
		if (null != currentUser) {
			// Assumes getOrga() is set for any non-null user.
			Long oragId = currentUser.getOrga().getId();
			Map<String, Object> params = new HashMap<String, Object>();
			// Both column-type values go to the query together with the org id, so the query can
			// match HQ columns or this organization's columns.
			params.put("columnTypeHQ", EnumConstant.ColumnSelfType.columnTypeHQ.getValue());
			params.put("columnTypeOrga", EnumConstant.ColumnSelfType.columnTypeOrga.getValue());
			params.put("orgaId", oragId);
			params.put("parentId", id);
			try {
				list = infoColumnSelfDao.listSelfColumnByAuthority(params);
			} catch (Exception e) {
				throw e;
			}
		}
		return list;
	}

	public InfoColumnSelf findOne(Long id) {
		return infoColumnSelfDao.findOne(id);
	}

	public void update(InfoColumnSelf selfColumn) {
		infoColumnSelfDao.update(selfColumn);
	}

	public void deleteById(Long id) {
		infoColumnSelfDao.deleteById(id);
	}

	/**
	 * Passes the id along with the name, unlike the single-argument overload below.
	 */
	public InfoColumnSelf validateName(Long id, String columnName) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		params.put("columnName", columnName);
		return infoColumnSelfDao.validateNameAndId(params);
	}

	public InfoColumnSelf validateName(String columnName) {
		return infoColumnSelfDao.validateName(columnName);
	}

	/**
	 * Returns true when the column holds library entries or has child columns, that is, when the
	 * sum of the two counts is above zero.
	 */
	public boolean verdictColumnSelft(Map<String, Object> params) throws Exception {
		boolean falg = false;
		Map<String, Object> map = new HashMap<>();
		map.put("columnId", params.get("columnId"));
		try {
			int countLib = libInfoSelfDao.countLibInfoColumnSelf(map);
			// The map is reused; clearing it drops columnId so that only parentId reaches the
			// second count.
			map.clear();
			map.put("parentId", params.get("columnId"));
			int countColumn = infoColumnSelfDao.countInfoColumnSelf(map);
			falg = countLib + countColumn > 0 ? true : false;
		} catch (Exception e) {
			throw e;
		}
		return falg;
	}

	/**
	 * Returns false for a null user or id, and true only when the id appears among the columns
	 * listed under parent 1L for this user.
	 */
	public boolean checkColumnSelft(CurrentUser curentUser, Long columnSelftId) {
		boolean falg = false;
		if (null != curentUser && null != columnSelftId) {
			List<InfoColumnSelf> listSelfColumn = null;
			// Only the exact login name admin takes the unfiltered branch.
			if ("admin".equals(curentUser.getUser().getLoginName())) {
				listSelfColumn = listSelfColumn(1L);// 非管理员只能查询当前机构的或者总部的
			} else {
				try {
					listSelfColumn = listSelfColumn(1L, curentUser);
				} catch (Exception e) {
					// A failing query leaves the list null, so the method falls through to false
					// instead of throwing.
					e.printStackTrace();
				}
			}
			// 判断是否数据存在和选择的是否存在与集合中
			if (null != listSelfColumn && listSelfColumn.size() > 0) {
				// Returns on the first matching id; Long.equals compares values, so an entry with
				// a null id never matches.
				for (Iterator iterator = listSelfColumn.iterator(); iterator.hasNext();) {
					InfoColumnSelf infoColumnSelf = (InfoColumnSelf) iterator.next();
					if (columnSelftId.equals(infoColumnSelf.getId())) {
						return true;
					}
				}
			}
		}
		return falg;
	}

	@Override
	public boolean checkColumnSelftAll(CurrentUser curentUser, Long columnSelftId) {
		boolean falg = false;
		if (null != curentUser && null != columnSelftId) {
			List<InfoColumnSelf> listSelfColumn = null;
			if ("admin".equals(curentUser.getUser().getLoginName())) {
				listSelfColumn = listSelfColumn(null);// 非管理员只能查询当前机构的或者总部的
			} else {
				try {
					listSelfColumn = listSelfColumn(null, curentUser);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 判断是否数据存在和选择的是否存在与集合中
			if (null != listSelfColumn && listSelfColumn.size() > 0) {
				for (Iterator iterator = listSelfColumn.iterator(); iterator.hasNext();) {
					InfoColumnSelf infoColumnSelf = (InfoColumnSelf) iterator.next();
					if (columnSelftId.equals(infoColumnSelf.getId())) {
						return true;
					}
				}
			}
		}
		return falg;
	}
}
