/*
 * Spring MVC controller that lets the logged-in user set and read a default send channel through
 * IUserDefaultChannelSerivce, identifying the user from the CurrentUser that getCurrentUser
 * returns.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.service.IUserDefaultChannelSerivce;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.UserChannel;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 类功能描述：用户默认渠道controller
 */
@RequestMapping("/userDefaultChannel")
@Controller
public class UserDefaultChannelController extends BaseController {

	@Autowired
	private IUserDefaultChannelSerivce userDefaultChannelService;

	/**
	 * 根据登录用户设置默认渠道
	 * 
	 * @return
	 */
	@RequestMapping("/updateUserDefaultChannel.do")
	@ResponseBody
	public RespVo updateUserDefaultChannel(HttpServletRequest request, String defaultChannel) {
		RespVo vo = new RespVo();
		CurrentUser currentUser = getCurrentUser(request);
		// Spring's StringUtils.isEmpty is true only for null and the empty string, so a channel
		// made of spaces passes on to the service.
		if(StringUtils.isEmpty(defaultChannel)){
			vo.setCode(-1);
			vo.setMessage("默认渠道不能为空，请选择发送渠道进行设置!");
			return vo;
		}
		// The service gets the user's id and login name with the raw channel value, and its
		// boolean result alone decides between code 0 and -1.
		boolean updateUserDefaultChannel = userDefaultChannelService.updateUserDefaultChannel(currentUser.getUser()
				.getId(),currentUser.getUser().getLoginName(), defaultChannel);
		if (updateUserDefaultChannel) {
			vo.setCode(0);
			vo.setMessage("设置成功");
		} else {
			vo.setCode(-1);
			vo.setMessage("设置失败");
		}
		return vo;
	}

	/**
	 * 查询用户设定的默认发送渠道
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping("/queryUserDefaultChannel.do")
	@ResponseBody
	public RespVo queryUserDefaultChannel(HttpServletRequest request) {
		CurrentUser currentUser = getCurrentUser(request);
		UserChannel queryUserDefaultChannel = userDefaultChannelService.queryUserDefaultChannel(currentUser.getUser()
				.getId());
		// Only the result is set; the code stays as the RespVo constructor left it, whatever the
		// service returned.
		RespVo vo = new RespVo();
		vo.setResult(queryUserDefaultChannel);
		return vo;
	}
}
