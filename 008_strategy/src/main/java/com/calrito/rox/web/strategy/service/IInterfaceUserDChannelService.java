/*
 * Declares the contract for interface-user default channel records: paged and parameter-map
 * queries, lookup, insert, update, reordering and delete, each write taking an
 * InterfaceUserDChannelBo and returning nothing.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.entity.InterfaceUserDChannel;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.strategy.model.bo.InterfaceUserDChannelBo;

import java.util.List;
import java.util.Map;

public interface IInterfaceUserDChannelService {


	/**
	 * Returns one page wrapped in PagerVo; the paging criteria travel inside the business object.
	 */
	PagerVo<InterfaceUserDChannel> queryByPage(InterfaceUserDChannelBo bo);

	/**
	 * 根据id查询
	 * */
	InterfaceUserDChannel queryById(InterfaceUserDChannelBo bo);

	/**
	 * 添加接口用户默认通道
	 * */
	void insert(InterfaceUserDChannelBo bo);

	/**
	 * 修改接口用户默认通道
	 * */
	void update(InterfaceUserDChannelBo bo);

	/**
	 * No checked exception is declared, so callers learn of a failed reorder only through
	 * unchecked exceptions.
	 */
	void updateShowTop(InterfaceUserDChannelBo bo);
	/**
	 * 删除接口用户默认通道
	 * */
	void delete(InterfaceUserDChannelBo bo);
	/**根据参数查询接口用户默认通道*/
	List<InterfaceUserDChannel> selectInterfaceUserDchannelByParams(
			Map<String, Object> param) throws Exception;
}
