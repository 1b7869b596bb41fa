/*
 * Wraps the DAO for self-edited info records: lookup, save, update, delete, paged listing and
 * counting by column and keyword, and a title lookup for duplicate checks. The list and count
 * methods build maps with the same columnId and keyWord keys, so a caller can count first and then
 * list start-to-end slices. checkLibInfoSelf decides access. User code "1" passes at once;
 * otherwise every row returned for the id must have been created by the current user.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.ILibInfoSelfDao;
import com.calrito.rox.web.business.essence.service.ILibInfoSelfService;
import com.calrito.rox.web.common.model.entity.LibInfoSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 网页信息service实现类
 */
@Service("libInfoSelfService")
public class LibInfoSelfServiceImpl implements ILibInfoSelfService {
	
	@Autowired
	private ILibInfoSelfDao libInfoSelfDao;
	
	/**
	 * @Description: 根据id查询网页信息库
	 * @param id
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#find(java.lang.Long)
	 */
	@Override
	public LibInfoSelf find(Long id) {
		return libInfoSelfDao.find(id);
	}

	/**
	 * @Description: 保存个人中心编辑的资讯信息
	 * @param info
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#save(com.calrito.rox.web.common.model.entity.LibInfoSelf)
	 */
	@Override
	public void save(LibInfoSelf info) {
		libInfoSelfDao.save(info);
	}

	/**
	 * @Description: 根据栏目Id查询个人中心编辑的资讯列表
	 * @param columnId
	 * @param keyWord
	 * @param satrt
	 * @param end
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#listInfoSelfByColumnId(java.lang.Long, java.lang.String, int, int)
	 */
	@Override
	public List<LibInfoSelf> listInfoSelfByColumnId(Long columnId, String keyWord, int satrt, int end) {
		Map<String, Object> params = new HashMap<>();
		params.put("columnId", columnId);
		params.put("keyWord", keyWord);
		params.put("start", satrt);
		params.put("end", end);
		// start and end pass through as given and size is derived from them; start 20 and end 40
		// give size 20.
		params.put("size", end - satrt);
		return libInfoSelfDao.listInfomationByColumnId(params);
	}

	/**
	 * @Description: 根据栏目Id查询个人中心编辑信息条数
	 * @param columnId
	 * @param keyWord
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#count(java.lang.Long, java.lang.String)
	 */
	@Override
	public int count(Long columnId, String keyWord) {
		Map<String, Object> params = new HashMap<>();
		// Uses the same columnId and keyWord keys as listInfoSelfByColumnId, without paging keys.
		params.put("columnId", columnId);
		params.put("keyWord", keyWord);
		return libInfoSelfDao.count(params);
	}

	/**
	 * @Description: 根据ID删除编辑微信信息
	 * @param id
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#delete(java.lang.Long)
	 */
	@Override
	public void delete(Long id) {
		libInfoSelfDao.delete(id);
	}

	/**
	 * @Description: 校验标题重复
	 * @param title
	 * @param id
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#validateTitle(java.lang.String, java.lang.Long)
	 */
	@Override
	public LibInfoSelf validateTitle(String title, Long id) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		// The title goes in under the key "titile" next to the id, and the map is passed to the
		// DAO as built.
		params.put("titile", title);
		return libInfoSelfDao.validateTitle(params);
	}

	/**
	 * @Description: 更新个人中心编辑资讯信息
	 * @param info
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#update(com.calrito.rox.web.common.model.entity.LibInfoSelf)
	 */
	@Override
	public void update(LibInfoSelf info) {
		libInfoSelfDao.update(info);
	}

	/**
	 * 验证用户是否有权限访问该资料（微信）
	 * @param libInfoSelfId 资料（微信ID）
	 * @param currentUser 当前用户
	 * @return
	 * @see com.calrito.rox.web.business.essence.service.ILibInfoSelfService#checkLibInfoSelf(java.lang.Long, com.calrito.rox.web.common.model.vo.CurrentUser)
	 */
	@Override
	public boolean checkLibInfoSelf(Long libInfoSelfId, CurrentUser currentUser) {
		boolean falg = false;
		
		// A null id or user returns false without querying.
		if (null != libInfoSelfId && null != currentUser) {
			
			//验证是否是顶级账号，顶级账号拥有所有数据的权限
			if ("1".equals(currentUser.getUser().getUserCode())) {
				// A user code of "1" returns true before any lookup.
				return true;
			}
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", libInfoSelfId);
			
			//验证栏目id，是否属于该用户
			List<LibInfoSelf> libInfoSelfList = null;
			try {
				// Errors are printed and swallowed, so a failed query leads to false rather than
				// an exception.
				libInfoSelfList = libInfoSelfDao.selectInfoColumnSelf(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (null != libInfoSelfList && libInfoSelfList.size() > 0) {
				Iterator<LibInfoSelf> libInfoSelfIterator = libInfoSelfList.iterator();
				LibInfoSelf libInfoSelf;
				
				while (libInfoSelfIterator.hasNext()) {
					libInfoSelf = libInfoSelfIterator.next();
					// Ownership is compared against createUser; one row from another creator
					// denies access.
					if (!currentUser.getUser().getId().equals(libInfoSelf.getCreateUser())) {
						return false;
					}
				}
				
				// True only when rows were found and all of them matched; no rows means false.
				falg = true;
			}
		}
		
		
		return falg;
	}
	
	
}
