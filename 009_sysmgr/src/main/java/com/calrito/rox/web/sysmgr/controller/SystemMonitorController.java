/*
 * Serves the system monitor page: a GET to /system/monitor/index returns the view name configured
 * under that same key, with no model data or permission check.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/system/monitor")
public class SystemMonitorController extends BaseController {

	@RequestMapping(value="/index",method=RequestMethod.GET)
	public String indexSystemMonitor(){
		return ConfigProperties.getStringValue("/system/monitor/index");
	}
	
}
