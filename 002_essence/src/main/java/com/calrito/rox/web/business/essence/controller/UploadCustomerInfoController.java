/*
 * Spring MVC controller that accepts an uploaded customer file, checks it, and returns the values
 * IUploadCustomerInfoService reads from it. Every reply, success or failure, is written straight
 * to the response by RequestUtil.writeText, and the handler returns null. Results longer than
 * 10,000 entries are also kept in the HTTP session under a random key, which is sent back as
 * sessionKey.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.CustomerFromFileBo;
import com.calrito.rox.web.business.essence.service.IUploadCustomerInfoService;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/info/edit/upload")
@Controller
public class UploadCustomerInfoController extends BaseController  {
	
	/**
	 * Allowed extensions are compared with the dot and case-sensitively: "a.xls" passes, while
	 * "a.XLS" and "a.csv" do not.
	 */
	public static final List<String> FILEPRE_LIST = new ArrayList<String>();
	static {
		FILEPRE_LIST.add(".txt");
		FILEPRE_LIST.add(".xlsx");
		FILEPRE_LIST.add(".xls");
	}
	
	@Autowired
	private IUploadCustomerInfoService uploadCustomerInfoService;
	
	
	@RequestMapping("/uploadFromFile")
	@ResponseBody
	public RespVo uploadFromFile(CustomerFromFileBo bo, HttpServletRequest request, HttpServletResponse response) {
		RespVo vo = new RespVo();
		// Bean validation runs first; a failure answers code 1 with the first message and the full
		// error list.
		BeanValidation<CustomerFromFileBo> validationResult = new BeanValidation<CustomerFromFileBo>(bo);
		if (validationResult.hasError()) {
			vo.setCode(1);
			vo.setMessage(validationResult.getError());
			vo.setResult(validationResult.getAllErrors());
			RequestUtil.writeText(response, vo);
			return null;
		}
		String fileName = bo.getFile().getOriginalFilename();
		// 没有扩展名的文件按类型错误处理
		int dotIndex = fileName.lastIndexOf(".");
		// The suffix runs from the last dot to the end, dot included: "list.tar.xlsx" gives
		// ".xlsx".
		String prefix = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
		if (!FILEPRE_LIST.contains(prefix)) {
			vo.setCode(3);
			vo.setMessage("文件类型错误");
			RequestUtil.writeText(response, vo);
			return null;
		}
		// 文件为空
		long fileSize = bo.getFile().getSize();
		if (fileSize == 0) {
			vo.setCode(3);
			vo.setMessage("文件为空");
			RequestUtil.writeText(response, vo);
			return null;
		}
		try {
			// The matched extension is passed to the service together with the bo.
			String[] mobileList = uploadCustomerInfoService.uploadFromFile(bo,prefix);
			String sessionKey = UUID.randomUUID().toString();
			Map<String,Object> map = new HashMap<String, Object>();
			// With 10,001 entries, for example, the array is stored in the session and its key
			// returned; the full array is still included under codes in every case.
			if (null != mobileList && mobileList.length > 10000) {
				map.put("sessionKey", sessionKey);
				request.getSession().setAttribute(sessionKey, mobileList);
			}
			map.put("codes", mobileList);
			vo.setResult(map);
			vo.setCode(0);
		} catch (Exception e) {
			// Any failure while reading answers -1 with a fixed message, and the exception is not
			// logged.
			vo.setMessage("读取文件出错");
			vo.setCode(-1);
		}
		RequestUtil.writeText(response, vo);
		return  null;
	}

}
