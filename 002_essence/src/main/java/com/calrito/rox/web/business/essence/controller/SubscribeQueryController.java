/*
 * Spring MVC controller for customer subscription queries: a page view plus three JSON lookups for
 * subscription lists, a customer's subscribed columns and the messages sent under them. Each
 * lookup reads raw request parameters and answers code 1 when a required one is null or empty.
 * Otherwise it packs the values into a map for ISubscribeQueryService and, on success, returns
 * code 0 with the data. Every reply starts as code -1; if the service throws, the error is logged
 * and that preset reply is returned unchanged.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.vo.ColumnSendListVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeDetailsVo;
import com.calrito.rox.web.business.essence.model.vo.SubscribeListVo;
import com.calrito.rox.web.business.essence.service.ISubscribeQueryService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/***
 * 客户订阅情况查询功能相关  Controller
 *
 */
@Controller
@RequestMapping("/info/auditing/subscribe/")
public class SubscribeQueryController extends BaseController {

	/**
	 * Injected by Spring; all three lookups pass it a parameter map.
	 */
	@Autowired
	private ISubscribeQueryService subscribeQueryService;

	
	/**
	 * 页面显示
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(ModelMap modelMap, HttpServletRequest request){
		// Both parameters are unused; the view name is the string ConfigProperties holds under
		// this key.
		return ConfigProperties.getStringValue("/reports/subscribe/index");
	}
	
	/**
	 * 查询客户对应的的订阅栏目 分页
	 * @param request
	 * @return RespVo
	 * @throws Exception
	 */
	@RequestMapping("queryCusSubscribeLisPage")
	@ResponseBody
	public RespVo queryCusSubscribeListPage(HttpServletRequest request)throws Exception {
		// This reply is returned as-is if the service throws.
		RespVo respVo = new RespVo(-1 , "系统内部异常");
		String customerName = request.getParameter("customerName");
		String columnId = request.getParameter("columnId");
		String createTimeStart = request.getParameter("createTimeStart");
		String createTimeEnd = request.getParameter("createTimeEnd");
		String currentPage = request.getParameter("currentPage");
		// currentPage and pageSize are required but only checked against null and the empty
		// string; they reach the service as strings, unparsed.
		if(null == currentPage || "".equals(currentPage)){
			respVo.setCode(1);
			respVo.setMessage("传入参数有误");
			return  respVo;
		}
		String pageSize = request.getParameter("pageSize");
		if(null == pageSize || "".equals(pageSize)){
			respVo.setCode(1);
			respVo.setMessage("传入参数有误");
			return  respVo;
		}
		//封装参数
		Map<String,Object> params = new HashMap<String,Object>();
		// Empty filter values are stored as null, so an empty field and an absent parameter reach
		// the service the same way; each key is present in the map either way.
		params.put("customerName", null != customerName && !"".equals(customerName) ? customerName : null);
		params.put("columnId", null != columnId && !"".equals(columnId) ? columnId : null);
		params.put("createTimeStart", null != createTimeStart && !"".equals(createTimeStart) ? createTimeStart : null);
		params.put("createTimeEnd", null != createTimeEnd && !"".equals(createTimeEnd) ? createTimeEnd : null);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		try{
			//查询客户栏目信息
			PagerVo<SubscribeListVo> page = subscribeQueryService.queryCusSubscribeListPage(params);
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(page);
		}catch (Exception e) {
			logger.error("<== 获取客户对应的栏目分页数据，异常",e); 
		}
		return  respVo;
	}
	
	/**
	 * 根据客户信息获取客户订阅的栏目
	 * @param request
	 * @return RespVo
	 * @throws Exception
	 */
	@RequestMapping("queryCusSubscribeDetailList")
	@ResponseBody
	public RespVo queryCusSubscribeDetailList(HttpServletRequest request)throws Exception {
		RespVo respVo = new RespVo(-1 , "系统内部异常");
		String customerId = request.getParameter("customerId");
		String customerCode = request.getParameter("customerCode");
		// customerCode is required; customerId is optional and goes into the map as received,
		// possibly null.
		if(null == customerCode || "".equals(customerCode)){
			respVo.setCode(1);
			respVo.setMessage("传入参数有误");
			return  respVo;
		}
		//封装参数
		Map<String,Object> params = new HashMap<String,Object>();
		//查询此客户所在的订阅栏目时  根据创建时间降序排序
		params.put("customerId", customerId);
		params.put("customerCode", customerCode);
		params.put("orderByStr", "t_customer_column_order.UNITED_CREATE_DATE DESC");
		List<SubscribeDetailsVo> list = null;
		try{
			//根据客户code得到订阅的栏目
			list = subscribeQueryService.querySubscribeDetailsList(params);
			// Code 0 and the data are set only after the service returns, so a thrown exception
			// leaves the preset -1 reply untouched.
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(list);
		} catch (Exception e) {
			logger.error("<== 根据客户信息获取客户订阅的栏目，异常",e); 
		}
		return  respVo;
	}
	
	/**
	 * 根据客户信息，查询该客户栏目下的下发信息（分页）
	 * @param request
	 * @return RespVo
	 * @throws Exception
	 */
	@RequestMapping("queryCusColumnSendList")
	@ResponseBody
	public RespVo queryCusColumnSendList(HttpServletRequest request)throws Exception {
		// Same flow as the subscription list, except that customerCode, currentPage and pageSize
		// are all required and no value is converted to null.
		RespVo respVo = new RespVo(-1 , "服务器内部异常");
		String customerId = request.getParameter("customerId");
		String customerCode = request.getParameter("customerCode");
		if(null == customerCode || "".equals(customerCode)){
			respVo.setCode(1);
			respVo.setMessage("传入参数有误");
			return  respVo;
		}
		String currentPage = request.getParameter("currentPage");
		if(null == currentPage || "".equals(currentPage)){
			respVo.setCode(1);
			respVo.setMessage("传入参数有误");
			return  respVo;
		}
		String pageSize = request.getParameter("pageSize");
		if(null == pageSize || "".equals(pageSize)){
			respVo.setCode(1);
			respVo.setMessage("传入参数有误");
			return  respVo;
		}
		//封装参数
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("customerId", customerId);
		params.put("customerCode", customerCode);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		try{
			//根据客户ID、客户Code 查询此客户栏目下的下发信息
			PagerVo<ColumnSendListVo> columnSendListPage = subscribeQueryService.queryCusColumnSendRecord(params);
			respVo.setCode(0);
			respVo.setMessage("获取数据成功");
			respVo.setResult(columnSendListPage);
		} catch (Exception e) {
			logger.error("<== 根据客户信息查询客户栏目对应下发信息，异常",e); 
		}
		return  respVo;
	}

}
