/*
 * Serves the advanced customer search page and two actions on it. The query action returns the
 * matching customers as JSON. The export action writes the matching rows to a file and streams it
 * in the response. Query failures become code -1 with the exception message. Export first checks
 * the comma-separated column list, then hands the bo and the current user to
 * ICustomerQueryService.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.customer.model.bo.CustomerExpImpBo;
import com.calrito.rox.web.customer.model.bo.CustomerQueryBo;
import com.calrito.rox.web.customer.service.ICustomerQueryService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 客户管理-->高级检索-->客户管理、精准搜索
 *
 */
@Controller
@RequestMapping("/customerQuery")
public class CustomerQueryController extends BaseController {
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	@Autowired
	private ICustomerQueryService customerQueryService;

	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(ModelMap modelMap, HttpServletRequest request) {		
		// The view path is looked up by key, so the page can change through configuration without
		// touching this method.
		return ConfigProperties.getStringValue("/customerQuery/index");
	}
	
	/**
	 * 查询客户.
	 * 
	 * @param bo
	 * @return
	 */
	@RequestMapping("/query")
	@ResponseBody
	public RespVo query(CustomerQueryBo bo) {
		RespVo respVo = new RespVo();
		List<Customer> customers = new ArrayList<Customer>();
		try {
			// Any exception from the service becomes code -1 with its message, so the caller gets
			// a RespVo and the exception does not propagate.
			customers = customerQueryService.getCustomerList(bo);
			respVo.setCode(0);
			respVo.setResult(customers);
		} catch (Exception e) {
			respVo.setCode(-1);
			respVo.setMessage(e.getMessage());
		}
		
		return respVo;
	}
	
	/**
	 * 客户管理-->高级检索-->客户管理、精准搜索-->搜索结果导出数据.
	 * 
	 * @param bo
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/export")
	@ResponseBody
	public RespVo export(CustomerExpImpBo bo,HttpServletRequest request, HttpServletResponse response) {
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		List<String> customers = new ArrayList<String>();
		String exportContent = bo.getExportContent();
		List<String> exportContentList = new ArrayList<String>();
		// A null or empty exportContent is rejected before splitting, because calling split on
		// null would throw.
		if (StringUtils.isEmpty(exportContent)) {
			respVo.setCode(1);
			respVo.setMessage("导出内容不能为空");
			return respVo;
		}
		// For example, "1,3,7" becomes the strings 1, 3 and 7. A value made only of commas, such
		// as ",", splits to an empty array and takes the else branch.
		String[] contents = exportContent.split(",");
		if (contents!=null && contents.length>0) {
			for (String item : contents) {
				exportContentList.add(item);
			}
			bo.setExportContentList(exportContentList);
			try {
				File file = customerQueryService.export(bo, user);
				// After the file is written to the response, the method returns null so that no
				// JSON body is written after the download. The code and result set just above are
				// therefore never sent.
				RequestUtil.downLoadFile(file, response);

				respVo.setCode(0);
				respVo.setResult(customers);
				return null;
			} catch (Exception e) {
				// If the export or the download throws, the error goes back as JSON with code -1.
				respVo.setCode(-1);
				respVo.setMessage(e.getMessage());
			}

		} else {
			respVo.setCode(1);
			respVo.setMessage("导出内容不能为空");
			return respVo;
		}
		return respVo;
	}
}
