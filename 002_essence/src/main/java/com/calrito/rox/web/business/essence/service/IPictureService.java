package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.PictureBo;
import com.calrito.rox.web.business.essence.model.bo.PictureGroupBo;
import com.calrito.rox.web.business.essence.model.vo.PictureGroupVo;
import com.calrito.rox.web.business.essence.model.vo.PictureVo;
import com.calrito.rox.web.common.model.entity.Picture;
import com.calrito.rox.web.common.model.entity.PictureGroup;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;

/**
 * 图片资讯
 *
 */
public interface IPictureService {
    
    
    /**
     * 分页查询图片
     * @param bo
     * @return
     */
    PagerVo<PictureVo> getPage(PictureBo bo);
	
	/**
	 * 根据id查找图片
	 * @param id
	 * @return
	 */
	Picture find(Long id);
	
    /**
     * 添加图片信息
     * @param bo
     */
    Picture add(PictureBo bo);
	
	/**
	 * 修改图片信息
	 * @param bo
	 */
	void modify(PictureBo bo);
	
	/**
	 * 删除自图片信息
	 * @param id
	 */
	void remove(Long id);

	/**
	 * 查询所有图片分组
	 * 
	 * @return
	 */
	List<PictureGroup> getAllGroup();

	/**
	 * 新建分组
	 * 
	 * @param group
	 */
	void addGroup(PictureGroupBo group);

	/**
	 * 修改图片所属分组
	 * 
	 * @param picture
	 */
	void changeGroup(Picture picture);

	/**
	 * 查询公用账号下的分组拥有图片数量
	 * @param lists
	 * @return
	 */
	List<PictureGroupVo> getGroupListWithCount(List<PictureGroup> lists);


	/**
	 * Looks up one picture group by id. It is the single-item companion to getAllGroup.
	 */
	PictureGroup findGroupById(Long groupId);

	void deleteGroup(Long id);

	/**
	 * Updates a group from a PictureGroupBo, the same type that addGroup takes.
	 */
	void updateGroup(PictureGroupBo group);

	/**
	 * Counts pictures by original file name. Zero means no picture has that name.
	 */
	int getCountByFileName(String originName);	

}
