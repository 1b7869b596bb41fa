/*
 * Declares one count query, driven by a parameter map, that returns a boxed Integer which may be
 * null.
 */
package com.calrito.rox.web.business.essence.dao;

import java.util.Map;

public interface ISendQuotaCheckDao {

	Integer getInfoCount(Map<String, Object> paramMap);

}
