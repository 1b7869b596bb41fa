/*
 * Declares interaction info operations: paged queries, an aggregate count view, updates, and a
 * per-user export to File.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.customer.model.bo.InteractionInfoBo;
import com.calrito.rox.web.customer.model.vo.InteractionInfoVo;

import java.io.File;

public interface IInteractionInfoService {

	public PagerVo<InteractionInfoVo> queryByPage(InteractionInfoBo info);

	/**
	 * Takes no arguments, so the count it returns cannot be narrowed by user or filter through
	 * this signature.
	 */
	public InteractionInfoVo queryCount();

	public void update(InteractionInfoBo info);
	
	public File exportFile(CurrentUser user ,InteractionInfoBo interactionInfoBo) ;
}
