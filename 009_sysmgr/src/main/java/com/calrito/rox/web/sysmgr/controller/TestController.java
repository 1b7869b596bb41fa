/*
 * Test endpoint at /test/{action}. Spring converts the path segment to an ActionEnum constant by
 * name, and the handler prints which branch matched to standard output. An empty RespVo is
 * returned in every case.
 */
package com.calrito.rox.web.sysmgr.controller;

import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/test")
public class TestController extends BaseController {

	/**
	 * A segment that names no ActionEnum constant fails conversion before this method runs.
	 */
	@RequestMapping("/{action}")
	@ResponseBody
	public RespVo post(@PathVariable ActionEnum action){
		
		RespVo respVo = new RespVo();
		
		if(action == ActionEnum.add){
			System.out.println("action_add");
		}else if (action == ActionEnum.detail) {
			System.out.println("action_detail");
		}else {
			System.out.println("others");
		}
		
		return respVo;
	}
	
}
