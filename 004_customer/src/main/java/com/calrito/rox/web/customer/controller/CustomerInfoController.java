/*
 * Offers three JSON endpoints under /customer/info that return one page of a customer's capital,
 * positions or orders. Each handler binds the request parameters into a CustomerInfoBo and runs
 * BeanValidation on it. On any error it returns code 1 with the first message and the full error
 * list; otherwise it passes the bo to ICustomerService and puts the PagerVo in the result. The
 * handlers share nothing but the injected service.
 */
package com.calrito.rox.web.customer.controller;

import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.CustomerCapital;
import com.calrito.rox.web.common.model.entity.CustomerPosition;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.customer.model.bo.CustomerInfoBo;
import com.calrito.rox.web.customer.model.vo.OrderServiceVo;
import com.calrito.rox.web.customer.service.ICustomerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/customer/info")
public class CustomerInfoController extends BaseController {

	@Autowired
	private ICustomerService customerService;

	@RequestMapping("/capital")
	@ResponseBody
	public RespVo capital(CustomerInfoBo bo) {
		RespVo vo = new RespVo();
		// Validation runs before the service call, so a bo that breaks its constraints never
		// reaches the query. Code 1 marks the failure, and the result carries every error in place
		// of a page.
		BeanValidation<CustomerInfoBo> validationResult = new BeanValidation<CustomerInfoBo>(bo);
        if (validationResult.hasError()) {
        	vo.setCode(1);
        	vo.setMessage(validationResult.getError());
        	vo.setResult(validationResult.getAllErrors());
            return vo;
        }
        PagerVo<CustomerCapital> pagerVo = customerService.getCustomerCapital(bo);
        // On success the code is never set here, so it keeps whatever value RespVo starts with.
        vo.setResult(pagerVo);
        return vo;
	}

	@RequestMapping("/position")
	@ResponseBody
	public RespVo position(CustomerInfoBo bo) {	
		RespVo vo = new RespVo();
		BeanValidation<CustomerInfoBo> validationResult = new BeanValidation<CustomerInfoBo>(bo);
        if (validationResult.hasError()) {
        	vo.setCode(1);
        	vo.setMessage(validationResult.getError());
        	vo.setResult(validationResult.getAllErrors());
            return vo;
        }
        // This follows the same flow as capital, but the page holds CustomerPosition rows.
        PagerVo<CustomerPosition> pagerVo = customerService.getCustomerPosition(bo);
        vo.setResult(pagerVo);
        return vo;
	}
	
	@RequestMapping("/order")
	@ResponseBody
	public RespVo order(CustomerInfoBo bo) {	
		RespVo vo = new RespVo();
		BeanValidation<CustomerInfoBo> validationResult = new BeanValidation<CustomerInfoBo>(bo);
        if (validationResult.hasError()) {
        	vo.setCode(1);
        	vo.setMessage(validationResult.getError());
        	vo.setResult(validationResult.getAllErrors());
            return vo;
        }
        // The order page holds OrderServiceVo rows, not an entity type like the other two
        // handlers.
        PagerVo<OrderServiceVo> pagerVo = customerService.getCustomerOrder(bo);
        vo.setResult(pagerVo);
        return vo;
	}
}
