/*
 * Declares a single lookup that returns parent channel entities for a map of query parameters.
 */
package com.calrito.rox.web.monitor.dao;

import com.calrito.rox.web.common.model.entity.ParentChnl;

import java.util.List;
import java.util.Map;

public interface IChannelMonitorDao {

	List<ParentChnl> getParentChnlList(Map<String, Object> param);

}
