package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.common.model.entity.LibInfoSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import java.util.List;

/**
 * 内部资讯库
 *
 */
public interface ILibInfoSelfService {
    

    /**
     * 根据id查找供判断内部资讯是不是存在
     * @param id
     * @return
     */
	LibInfoSelf find(Long id);
	
    /**
     * 添加自写栏目信息
     * @param libInfoSelf
     */
    void save(LibInfoSelf libInfoSelf);
	
	/**
	 * 修改自写栏目信息
	 * @param lib
	 */
	void update(LibInfoSelf lib);

	/**
	 * 通过栏目ID，和关键字条件查询
	 * @param columnId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<LibInfoSelf> listInfoSelfByColumnId(Long columnId, String title, int pageNo, int pageSize);

	/**
	 * 统计总数
	 * @param columnId
	 * @param title
	 * @return
	 */
	int count(Long columnId, String title);

	/**
	 * 删除自写信息
	 * @param id
	 */
	void delete(Long id);
	
	/**
	 * 添加重名自写信息验证
	 * @param title
	 * @param userId
	 * @return
	 */
	LibInfoSelf validateTitle(String title, Long userId);

	/**
	 * 自写信息库首页权限控制
	 * @param id
	 * @param currentUser
	 * @return
	 */
	boolean checkLibInfoSelf(Long id, CurrentUser currentUser);

}
