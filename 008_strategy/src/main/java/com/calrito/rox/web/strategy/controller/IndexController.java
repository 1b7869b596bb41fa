/*
 * Supplies the fixed view path for the business list page.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.rox.web.common.controller.BaseController;

public class IndexController extends BaseController {

	public String toMain() {
		return "/business/list";
	}
}
