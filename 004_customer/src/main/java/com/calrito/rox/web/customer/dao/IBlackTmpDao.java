/*
 * Declares a batch save of a string list and a clear that takes no arguments.
 */
package com.calrito.rox.web.customer.dao;

import java.util.List;

public interface IBlackTmpDao {

	void save(List<String> array);
	
	// 清空临时表
	void clean();
	
}
