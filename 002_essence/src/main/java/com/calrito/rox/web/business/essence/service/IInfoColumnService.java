package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.InfoColumnBo;
import com.calrito.rox.web.business.essence.model.vo.InfoColumnVo;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;

import java.util.List;
import java.util.Map;

/**
 * Column service. The 02 variants take the same argument types as add and modify but are separate
 * operations.
 */
public interface IInfoColumnService {

	/**
	 * 根据id查询栏目内容
	 * @param id
	 * @return
	 */
    InfoColumnVo find(Long id);

    /**
     * 添加栏目
     * @param info
     * @return
     */
    InfoColumn add(InfoColumnBo info);

	/**
	 * Alternative to add with the same InfoColumnBo argument. Callers pick the one their flow
	 * expects.
	 */
	InfoColumn add02(InfoColumnBo info);

    /**
     * 修改栏目信息
     * @param info
     */
	void modify(InfoColumnBo info);
	
	/**
	 * Alternative to modify with the same InfoColumnBo argument.
	 */
	void modify02(InfoColumnBo info);

	/**
	 * 删除栏目
	 * @param id
	 */
	void remove(Long id);

	List<ZTreeNode> findByColumnName(String columnName, CurrentUser currentUser);

	/**
	 * 验证是否是待排序资讯栏目
	 * @param id
	 * @return
	 */
	Integer isToBeOrder(Long id);
	
	/**
	 *  字资讯栏目查询父节点
	 * @return
	 */
	List<InfoColumn> listParentsColumn();

	/**
	 * 是否存在指定推送到前台栏目
	 * @param stockCode
	 * @return
	 */
	Boolean isForceStockCode(String stockCode);

	/**
	 * 根据用户变现权限生成栏目ztree
	 * @param zTreeBo
	 * @param user
	 * @return
	 */
	List<ZTreeNode> treeByAuthority(ZTreeBo zTreeBo, CurrentUser user);

	/**
	 * Counts columns for the given parent criteria, passed as a map. It declares a checked
	 * exception.
	 */
	int countInfoColumnByPid(Map<String, Object> map) throws Exception;
	
}
