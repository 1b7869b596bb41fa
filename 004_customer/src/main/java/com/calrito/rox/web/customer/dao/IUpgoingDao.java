/*
 * Declares three UpgoingVo list queries (export, paged and paged-all), each beside an Integer
 * count that takes the same kind of parameter map.
 */
package com.calrito.rox.web.customer.dao;

import com.calrito.rox.web.customer.model.vo.UpgoingVo;

import java.util.List;
import java.util.Map;

public interface IUpgoingDao {

	List<UpgoingVo> exportExcelFile(Map<String, Object> map);

	Integer exportExcelFileCount(Map<String, Object> map);

	List<UpgoingVo> queryByPage(Map<String, Object> map);

	Integer queryCountByPage(Map<String, Object> map);

	List<UpgoingVo> queryByPageAll(Map<String, Object> map);

	Integer queryCountByPageAll(Map<String, Object> map);
}
