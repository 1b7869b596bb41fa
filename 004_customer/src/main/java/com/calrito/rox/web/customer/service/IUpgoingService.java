/*
 * Declares queries over upgoing records. It reuses InteractionInfoBo as the search and paging
 * request for a paged query, an export count and a File export, all scoped by the CurrentUser and
 * all declaring Exception.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.customer.model.bo.InteractionInfoBo;
import com.calrito.rox.web.customer.model.vo.UpgoingVo;

import java.io.File;

public interface IUpgoingService {

	// 根据条件查询上行数据 user-用户 interactionInfoBo-搜索条件和分页
	public PagerVo<UpgoingVo> queryByPage(CurrentUser user, InteractionInfoBo interactionInfoBo) throws Exception;

	/**
	 * 查询导出上行数量
	 * @param user
	 * @param interactionInfoBo
	 * @return
	 * @throws Exception
	 */
	public Integer exportExcelFileCount(CurrentUser user, InteractionInfoBo interactionInfoBo) throws Exception;


	/**
	 * Takes the same arguments as exportExcelFileCount, so a caller can count with one request
	 * object and then export with it.
	 */
	public File exportFile(CurrentUser user, InteractionInfoBo interactionInfoBo) throws Exception;
}
