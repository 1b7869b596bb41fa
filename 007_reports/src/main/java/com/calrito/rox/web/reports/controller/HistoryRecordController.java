/*
 * Renders the history-record page only: the view name comes from configuration under the page's
 * route key, and the current user's send channel is put into the model as "sendChannel" so the
 * page can read it.
 */
package com.calrito.rox.web.reports.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.CurrentUser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Description：历史记录
 */
@Controller
@RequestMapping(value = "/report/historyRecord/")
public class HistoryRecordController extends BaseController {

	@RequestMapping(value = "index")
	public String toPage(HttpServletRequest request, ModelMap modelMap) throws Exception {
		CurrentUser user = this.getCurrentUser(request);
		modelMap.put("sendChannel", user.getUser().getSendChannel());

		return ConfigProperties.getStringValue("/report/historyRecord/list");
	}
}
