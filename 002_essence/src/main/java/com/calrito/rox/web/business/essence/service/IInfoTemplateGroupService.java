package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.InfoTemplateGroupBo;
import com.calrito.rox.web.business.essence.model.vo.InfoTemplateGroupVo;
import com.calrito.rox.web.common.model.entity.InfoTemplateGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.List;

/**
 * 邮件模版组
 * 
 *
 */
public interface IInfoTemplateGroupService {

	/**
	 * 查询所有部门
	 *
	 * @return
	 */
	List<InfoTemplateGroup> findAll();

	/**
	 *  根据ID查询部门
	 *
	 * @param id
	 * @return
	 */
	InfoTemplateGroup findById(Long id);

	/**
	 * 查询模板组下 模板数量
	 * 
	 * @param list
	 * @return
	 */
	List<InfoTemplateGroupVo> getGroupCountById(List<InfoTemplateGroup> list);

	/**
	 * 新建部门
	 * 
	 * @param group
	 */
	void save(InfoTemplateGroupBo group);

	/**
	 * 修改部门
	 * 
	 * @param group
	 */
	void update(InfoTemplateGroupBo group);

	/**
	 * 删除部门
	 *
	 * @param id
	 */
	void delete(Long id);

	/**
	 * 判断当前模版是否属于当前登录账号
	 * @param id
	 * @param currentUser
	 * @return
	 */
	boolean checkInfoTemplateGroup(Long id, CurrentUser currentUser);
}
