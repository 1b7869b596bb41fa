/*
 * Manages template groups: creating and renaming them under a unique-name rule, refusing to delete
 * a group that still holds templates, and reporting template counts per group. Each write first
 * checks the DAOs, so every rule is enforced by a read right before the save, update or delete.
 * checkInfoTemplateGroup grants access when the user code is "1", or when every group row found
 * for the id was created by that user.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoTemplateGroupDao;
import com.calrito.rox.web.business.essence.dao.ITemplateDao;
import com.calrito.rox.web.business.essence.model.bo.InfoTemplateGroupBo;
import com.calrito.rox.web.business.essence.model.vo.InfoTemplateGroupVo;
import com.calrito.rox.web.business.essence.service.IInfoTemplateGroupService;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.InfoTemplate;
import com.calrito.rox.web.common.model.entity.InfoTemplateGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("infoTemplateGroupService")
public class InfoTemplateGroupServiceImpl implements IInfoTemplateGroupService {
	@Autowired
	private IInfoTemplateGroupDao infoTemplateGroupDao;
	@Autowired
	private ITemplateDao templateDao;
	@Override
	public List<InfoTemplateGroup> findAll() {
		List<InfoTemplateGroup> list = infoTemplateGroupDao.findAll();
		return list;
	}

	@Override
	public void save(InfoTemplateGroupBo bo) {
		
		// 判断分组名称不能重复
		InfoTemplateGroup valGroup = infoTemplateGroupDao.findByName(bo.getName());
		if(valGroup != null){
			// Any existing group with this name blocks creation, whoever owns it.
			throw new RoxException("分组" + bo.getName() + "已存在，不能新增");
		}
		
		//添加分组
		InfoTemplateGroup group = new InfoTemplateGroup();
		BeanUtils.copyProperties(bo, group);
		infoTemplateGroupDao.save(group);
	}

	@Override
	public void update(InfoTemplateGroupBo bo) {
		
		// 判断分组名称不能重复
		InfoTemplateGroup valGroup = infoTemplateGroupDao.findByName(bo.getName());
		// A group may keep its own name; another group holding the name rejects the update. bo's
		// id must be non-null when a match is found, because longValue is called on it.
		if(valGroup != null && valGroup.getId().longValue() != bo.getId().longValue()){
			throw new RoxException("分组" + bo.getName() + "已存在，不能修改");
		}
		
		//修改分组名称
		InfoTemplateGroup group = new InfoTemplateGroup();
		// Properties are copied onto a fresh entity, so fields absent from bo reach the DAO with
		// the entity's initial values.
		BeanUtils.copyProperties(bo, group);
		infoTemplateGroupDao.update(group);
	}

	@Override
	public void delete(Long id) {
		
		//查询该分组下是否存在资讯模板
		List<InfoTemplate> templates = templateDao.getTemplateListByGroupId(id);
		// One template in the group is enough to reject the delete, and the group row stays.
		if(templates != null && templates.size() >0){
			throw new RoxException("该分组下有资讯模板，不能删除");
		}
		//删除分组
		infoTemplateGroupDao.delete(id);
	}

	@Override
	public InfoTemplateGroup findById(Long id) {
		return infoTemplateGroupDao.findById(id);
	}

	@Override
	public List<InfoTemplateGroupVo> getGroupCountById(List<InfoTemplateGroup> list) {
		
		//根据分组id查询该分组下的模板个数
		List<InfoTemplateGroupVo> vos = new ArrayList<InfoTemplateGroupVo>();
		for(InfoTemplateGroup group : list){
			InfoTemplateGroupVo  vo = new InfoTemplateGroupVo();
			// One count query runs per group, so a list of 30 groups costs 30 queries.
			vo.setCount(templateDao.getGroupCountById(group.getId()));
			vo.setInfoTemplateGroup(group);
			vos.add(vo);
		}
		return vos;
	}

	/**
	 * 验证用户是否有权限访问该资料（模板）分组
	 * @param infoTemplateGroupId 资料（模板）分组ID
	 * @param currentUser 当前用户
	 * @return
	 */
	@Override
	public boolean checkInfoTemplateGroup(Long infoTemplateGroupId, CurrentUser currentUser) {
		boolean falg = false;
		
		// A null id or user skips every check and yields false.
		if (null != infoTemplateGroupId && null != currentUser) {
			
			//验证是否是顶级账号，顶级账号拥有所有数据的权限
			if ("1".equals(currentUser.getUser().getUserCode())) {
				return true;
			}
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", infoTemplateGroupId);
			
			//验证资料（模板）分组id，是否属于该用户
			List<InfoTemplateGroup> infoTemplateGroupList = null;
			try {
				// A query failure is printed and swallowed, leaving the list null and the result
				// false.
				infoTemplateGroupList = infoTemplateGroupDao.selectInfoTemplateGroup(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (null != infoTemplateGroupList && infoTemplateGroupList.size() > 0) {
				Iterator<InfoTemplateGroup> infoTemplateGroupIterator = infoTemplateGroupList.iterator();
				InfoTemplateGroup infoTemplateGroup;
				
				while (infoTemplateGroupIterator.hasNext()) {
					infoTemplateGroup = infoTemplateGroupIterator.next();
					// A single row created by another user denies access, even if other rows
					// match.
					if (!currentUser.getUser().getId().equals(infoTemplateGroup.getCreateUserId())) {
						return false;
					}
				}
				
				// Reached only when rows exist and all belong to the user; an empty result stays
				// false.
				falg = true;
			}
		}
		
		
		return falg;
	}
}
