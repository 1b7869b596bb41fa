/*
 * Runs a Spring MVC interceptor that gates each request, and also serves as the base class of
 * every controller. preHandle sends a bare "/" to login. Through filtration it records each
 * session's last-activity time in a Redis hash and invalidates sessions idle past their timeout.
 * For URLs not in the configured whitelist it requires a "currentUser" session attribute and a
 * granted authority. For AJAX requests from logged-in users it compares a token sent with the
 * request against Redis. The whitelist and interval lists load once when the class loads.
 * preHandle must run before setViewName or addObject on the same thread, because it fills the
 * ThreadLocal those methods use.
 */
package com.calrito.rox.web.common.filter;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.EnumRedisConstant;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.MD5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class LoginInterceptor extends HandlerInterceptorAdapter {
	protected static Logger logger = LoggerFactory.getLogger(LoginInterceptor.class);
	
	// 每个请求线程各自的视图，不在并发请求间共用
	public static final ThreadLocal<ModelAndView> modelAndView = new ThreadLocal<ModelAndView>();
	
	//不需要控制登录第集合
	public static List<String> noAuthorized = new ArrayList<String> ();

	/**
	 * This shared instance serves filtration and deleTempRedisData. The AJAX token check in
	 * preHandle creates its own local instance instead.
	 */
	public static RedisService redisService = new RedisService();
	/**
	 * URLs, with the context path stripped, whose requests do not refresh the session's
	 * last-activity time.
	 */
	public static List<String> intervalUris = new ArrayList<String> ();
	@Autowired
	private ICommonAuthorityService authorityService;

	static {
		 // Runs when the class loads. If "url" or "intervalUris" is null, split throws and class
		 // initialization fails.
		 init();
	}
	private static void init(){
		// Both values are semicolon-separated. For example, "a;b" gives the entries "a" and "b",
		// which are matched exactly, spaces included.
		String property = ConfigProperties.getStringValue("url");
        String[] urls = property.split(";");
        for (int i = 0; i < urls.length; i++) {
        	noAuthorized.add( urls[i]);
        }
		String intervalUriValue = ConfigProperties.getStringValue("intervalUris");
		String[] pageUrls = intervalUriValue.split(";");
		for (int j = 0; j < pageUrls.length; j++) {
			intervalUris.add( pageUrls[j]);
		}
	}
	
	
	/**
	 * controller方法执行前，进行session拦截判断
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// A fresh view per request keeps one request's view name and attributes out of the next
		// request handled on the same thread.
		modelAndView.set(new ModelAndView());
		String root = request.getContextPath();
		/*
		 * 获取请求路径
		 */
		String uri = request.getRequestURI();
		/*
		 * 获取请求参数
		 */
		Map<String,String[]> params = request.getParameterMap();
		// Strips the context path and its slash. With context "/app", the URI "/app/home/index"
		// becomes "home/index". replaceFirst treats this prefix as a regular expression.
		String url = uri.replaceFirst(root + "/", "");
		/*
		 * 判断/路径,直接跳转到登录页面
		 */
		if (StringUtils.equals(uri, "/")) {
			String path = request.getContextPath();
			response.sendRedirect(path +"/login/loginIndex");
			return false;
		}
		//时间过滤
		filtration(request,url);
        boolean doFilter  = LoginInterceptor.noAuthorized.contains(url);
		if(false == doFilter){
			Object userInfo = request.getSession().getAttribute("currentUser");
			if (null == userInfo) {
				// AJAX callers get status 555 plus sessionstatus and loginPath headers, so client
				// script can redirect. Page requests get a plain redirect.
				String requestType = request.getHeader("X-Requested-With");
				if ("XMLHttpRequest".equals(requestType)) {
					response.addHeader("sessionstatus", "timeOut");
					response.addHeader("loginPath","/login/loginIndex?dir=1");
					response.sendError(555,"User has not login");
					return false;
				}
				response.sendRedirect(root + "/login/loginIndex?dir=1");
				return false;
			}
			CurrentUser currentUser = (CurrentUser) userInfo;
			/*
			 * 用户权限控制
			 */
			boolean isHave = authorityService.hasAuthority(currentUser, uri);
			/*
			 * 没有权限跳转到拒绝页面
			 */
			if (!isHave) {
				response.sendRedirect(root + "/home/refused");
				return false;
			}
		}
		// The token check applies to every AJAX request with a logged-in user, whether the URL is
		// whitelisted or not.
		String requestType = request.getHeader("X-Requested-With");
		if ("XMLHttpRequest".equals(requestType)) {
			RedisService redisService = new RedisService();
			if(request.getSession() !=null){
				CurrentUser user = (CurrentUser)request.getSession().getAttribute("currentUser");
				if(user != null){
					// JSON bodies are not parsed, so for them the token can only come from request
					// parameters.
					HashMap<String, String> paramsMap = StringUtils.contains(request.getContentType(), "json") ? new HashMap<String, String>() : getBody(request);
					// The token's field name and its Redis key are the same MD5 of "USERTOKEN"
					// plus the user id, giving each user one token slot.
					String md5Key = MD5.md5s("USERTOKEN" + user.getUser().getId());
					String tokenVal = paramsMap.get(md5Key);
					if(StringUtils.isEmpty(tokenVal)){
						if(params != null && !params.isEmpty() && params.get(md5Key) != null && params.get(md5Key).length > 0){
							tokenVal = params.get(md5Key)[0];
						}
					}
					String redisToken = redisService.get(md5Key);
					// A token missing on either side, or a mismatch, gets the same 555 timeout
					// reply as a missing session.
					if(tokenVal == null || redisToken == null || !tokenVal.equals(redisToken)){
						response.addHeader("sessionstatus", "timeOut");
						response.addHeader("loginPath","/login/loginIndex?dir=1");
						response.sendError(555,"User has not login");
						return false;
					}
				}
			}
		}
		
		// HandlerInterceptorAdapter's preHandle returns true, letting the handler run.
		return super.preHandle(request, response, handler);
	}

	/**
	 * Reads the body in 128-char chunks using the platform charset. After each chunk it splits all
	 * text read so far on "=" and stores the first piece as key and the second as value. A body
	 * "k=v&x=y" therefore gives k mapped to "v&x", and the map holds at most one key.
	 */
	public static HashMap<String, String> getBody(HttpServletRequest request) throws IOException {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bufferedReader = null;

		try {
			InputStream inputStream = request.getInputStream();
			if (inputStream != null) {
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
				char[] charBuffer = new char[128];
				int bytesRead = -1;
				while ((bytesRead = bufferedReader.read(charBuffer)) > 0) {
					stringBuilder.append(charBuffer, 0, bytesRead);
					String[] paramsArr = stringBuilder.toString().split("=");
					// 请求体中没有"="时不取值
					if (paramsArr.length > 1) {
						bodyMap.put(paramsArr[0], paramsArr[1]);
					}
				}
			} else {
				stringBuilder.append("");
			}
		} catch (IOException ex) {
			throw ex;
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException ex) {
					throw ex;
				}
			}
		}

		return bodyMap;
	}
	/**
	 * controller方法执行后
	 */
	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {


	}
	/**
	 * 页面加载后
	 */
	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
	}
	/**
	 * 自定义返回controller路径
	 * @param viewName 返回路径
	 */
	public void setViewName(String viewName){
		// Throws NullPointerException on a thread where preHandle has not set the ThreadLocal.
		modelAndView.get().setViewName(viewName);
	}
	/**
	 * 向视图返回数据
	 * @param attributeName 返回属性
	 * @param attributeValue 值
	 */
	public void addObject(String attributeName , Object attributeValue){
		modelAndView.get().addObject(attributeName ,attributeValue);
	}

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Non-lenient parsing rejects impossible fields such as month 13 instead of rolling them
		// over. The true flag turns an empty string into null.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(false);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true)); 
	}

	/**
	 * 判断是否时间间隔之内
	 * @param request
	 * @param url
	 */
	private void filtration(HttpServletRequest request , String url){
		// The WEB_SESSION_ID hash maps each session id to its last-activity time in epoch
		// milliseconds.
		String lastTimeStr = redisService.hget(EnumRedisConstant.HashSetKey.WEB_SESSION_ID.getValue(), request.getSession().getId());
		// A stored value that is not a number throws NumberFormatException here.
		Long lastTime = null != lastTimeStr?Long.parseLong(lastTimeStr):null;

		//存在上次活动时间且已超过session过期时间则销毁session
		if(lastTime != null && lastTime !=0l){
            //获取session设置的过期时间，毫秒
            long remainTime = new Date().getTime() - lastTime;
            // getMaxInactiveInterval is in seconds, so 1800 becomes 1800000 ms.
            long maxInactiveTime = request.getSession().getMaxInactiveInterval() * 1000;
            // For example, a last activity 1900000 ms ago against a limit of 1800000 ms
            // invalidates the session.
            if(remainTime > maxInactiveTime){
                //删除本用户临时生成的redis
                deleTempRedisData(request.getSession());
                //销毁session
                request.getSession().invalidate();
            }

        }
		//判断如果用户在配置好的页面停留也不会触发更新操作的
		boolean falg  = LoginInterceptor.intervalUris.contains(url);
		// After an invalidation, getSession here creates a new session, and that new id is what
		// gets recorded.
		if(false == falg){
            redisService.hset(EnumRedisConstant.HashSetKey.WEB_SESSION_ID.getValue(), request.getSession().getId(), String.valueOf(new Date().getTime()));
        }

	}

	/**
	 * 注销或者session摧毁删除用户操作的临时数据
	 * @param session
	 */
	public static void deleTempRedisData(HttpSession session){
        //删除本用户临时生成的redis
        redisService.hdel(EnumRedisConstant.HashSetKey.WEB_SESSION_ID.getValue(),session.getId());
        // When a user is present, their two introduction-customer entries are removed. Each entry
        // is keyed by the Registration or Obtain prefix, "_" and the user id.
        CurrentUser currentUser = (CurrentUser) session.getAttribute("currentUser");
        if(null != currentUser){
            //邀约人-手动添加
            redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(), EnumRedisConstant.CustomerInfoImportKey.Registration.getValue()+ "_" +currentUser.getUser().getId());
            //邀约人-获取
            redisService.hdel(EnumRedisConstant.HashSetKey.IntroductionCustomerInfo.getValue(),EnumRedisConstant.CustomerInfoImportKey.Obtain.getValue()+ "_" +currentUser.getUser().getId());
        }

    }

}
