/*
 * Serves the page and JSON endpoints for managing self-owned information items filed under
 * columns. The index route puts per-button permission flags into the model. The list endpoint
 * pages items by column and keyword, save creates or updates an item after permission and field
 * checks, delete and find work by id, and editdown copies a stored file into a temp directory
 * under the web root and streams it back. Save and delete check an authority through
 * authorityService before calling libInfoSelfService, and record success or failure through
 * operateLogService. RespVo code 0 means success, -1 a permission, lookup or runtime failure, and
 * 1 a field validation failure in save.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.ILibInfoSelfBo;
import com.calrito.rox.web.business.essence.service.ILibInfoSelfService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.LibInfoSelf;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.service.ICommonFileService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description 自有资讯库控制层
 */
@Controller
@RequestMapping(value = "/lib/info/self")
public class LibInfoSelfController extends BaseController {

	/**
	 * The injected services are shared by all requests; the controller keeps no per-request data
	 * in fields.
	 */
	@Autowired
	private ILibInfoSelfService libInfoSelfService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private ICommonFileService fileService;
	@Autowired
	private ICommonAuthorityService authorityService;

	/**
	 * 页面路由
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(HttpServletRequest request, ModelMap modelMap) {
		// Each flag is AUTHORITY_YES or AUTHORITY_NO, taken from the current user's authorities,
		// so the view can show or hide the matching column or item button.
		CurrentUser currentUser = this.getCurrentUser(request);
		modelMap.put("LOOK", authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库查看权限
		modelMap.put("ADD_C", authorityService.hasAuthority(currentUser,AuthorityConstant.LIBINFOSELF_C_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库栏目结构增加按钮权限
		modelMap.put("MODIFY_C",authorityService.hasAuthority(currentUser,AuthorityConstant.LIBINFOSELF_C_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库栏目结构修改按钮权限
		modelMap.put("REMOVE_C",authorityService.hasAuthority(currentUser,AuthorityConstant.LIBINFOSELF_C_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库栏目结构删除按钮权限
		modelMap.put("ADD_I", authorityService.hasAuthority(currentUser,AuthorityConstant.LIBINFOSELF_I_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库资讯新增按钮权限
		modelMap.put("MODIFY_I",authorityService.hasAuthority(currentUser,AuthorityConstant.LIBINFOSELF_I_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库资讯修改按钮权限
		modelMap.put("REMOVE_I",authorityService.hasAuthority(currentUser,AuthorityConstant.LIBINFOSELF_I_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 自有资讯库资讯删除按钮权限
		// The view name is read from configuration under this route's path rather than written
		// into the code.
		return ConfigProperties.getStringValue("/lib/info/self/index");
	}

	/**
	 * 根据栏目的Id查询所属的资讯信息
	 * @param columnId
	 * @param currentPage
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	@RequestMapping(value = "/listSelfInfo.do")
	@ResponseBody
	public RespVo listColumnSelfInfomation(Long columnId, int currentPage, int pageSize, String keyWord) {
		//1,判断栏目是否存在
		if (columnId == null) {
			// A missing column id is thrown rather than returned as a code, so it never reaches
			// the try block below and gets no code -1 response.
			throw new RoxException("栏目ID为空");
		}
		RespVo vo = new RespVo();
		try {
			//2,初始化分页类
			PagerVo<LibInfoSelf> page = new PagerVo<>(currentPage, pageSize);
			//3,根据栏目ID和关键字查询总数
			int count = libInfoSelfService.count(columnId, keyWord);
			// The count and the page query use the same column and keyword, so the total matches
			// the filtered rows; the fetch is given the offset and offset plus limit, an end
			// position rather than a row count.
			page.setTotal(count);
			//4,根据栏目ID和关键字翻页查询信息
			List<LibInfoSelf> listInfoSelfByColumnId = libInfoSelfService
					.listInfoSelfByColumnId(columnId, keyWord, page.getOffset(), page.getOffset() + page.getLimit());
			//5,封装信息
			page.setData(listInfoSelfByColumnId);
			page.setPageSize(pageSize);
			vo.setCode(0);
			vo.setResult(page);
		} catch (Exception e) {
			// Any failure while counting or fetching gives code -1 with a generic message; the
			// exception itself is not kept.
			vo.setCode(-1);
			vo.setMessage("获取栏目资讯失败");
		}
		return vo;
	}

	/**
	 * 新增、修改资讯
	 * @param self
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/save.do")
	@ResponseBody
	public RespVo save(ILibInfoSelfBo self, HttpServletRequest request, HttpServletResponse response) {
		//1,获取用户信息【用于权限和日志】
		CurrentUser currentUser = this.getCurrentUser(request);
		//2,属性赋值
		LibInfoSelf infoSelf = new LibInfoSelf();
		// Only id, column, title, content and creator are copied from the bound request object
		// into a fresh entity that goes to the service.
		infoSelf.setId(self.getId());
		infoSelf.setColumnId(self.getColumnId());
		infoSelf.setTitle(self.getTitle());
		infoSelf.setContent(self.getContent());
		// The creator is set here for inserts and cleared again before an update.
		infoSelf.setCreateUser(currentUser.getUser().getId());
		//3,判断是否修改资讯还是新增资讯，并判断是否有权限【通过id判断】
		RespVo vo = new RespVo();
		// A present id means update and an absent id means insert; this also picks which
		// permission is required.
		if (self.getId() != null) {
			//修改资讯
			if (!authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_I_UPDATE_ID)) {
				vo.setCode(-1);
				vo.setMessage("您没有编辑资讯权限");
				return vo;

			}
		} else {
			//新增资讯
			if (!authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_I_ADD_ID)) {
				vo.setCode(-1);
				vo.setMessage("您没有新增资讯权限");
				return vo;

			}
		}
		//4,接下来通过精确校验进一步判断；
		BeanValidation<ILibInfoSelfBo> validationResult = new BeanValidation<>(self);
		// These explicit checks run before the BeanValidation result is consulted, so their
		// messages come first; all field failures use code 1.
		if (null == self.getColumnId()) {
			vo.setCode(1);
			vo.setMessage("栏目不存在");
			return vo;
		}
		// The blank test trims the title but the length test does not, so a 49-character title
		// with two trailing spaces (51 characters) is rejected.
		if (null == self.getTitle() || "".equals(self.getTitle().trim()) || self.getTitle().length() > 50) {
			vo.setCode(1);
			vo.setMessage("栏目标题为空，或者是长度查过50个字符");
			return vo;
		}
		// Content is not trimmed, so content made only of spaces passes this check.
		if (null == self.getContent() || "".equals(self.getContent())) {
			vo.setCode(1);
			vo.setMessage("资讯内容为空");
			return vo;
		}
		//5,整体校验【如果校验通过没有错误信息】
		if (validationResult.hasError()) {
			// The message carries the first error and the result carries the full error list.
			vo.setCode(1);
			vo.setMessage(validationResult.getError());
			vo.setResult(validationResult.getAllErrors());
			return vo;
		}
		//6,最后校验资讯名称是否已经存在
		if (libInfoSelfService.validateTitle(self.getTitle(), self.getId()) != null) {
			// The lookup gets both the title and the id; any non-null match rejects the save with
			// code -1.
			vo.setCode(-1);
			vo.setMessage("资讯名称已经存在");
			return vo;
		}
		//7,如果是修改不应该涉及创建人
		try {
			if (self.getId() != null) {
				// Clearing the creator keeps the editing user from being sent to update as the
				// creator.
				infoSelf.setCreateUser(null);
				libInfoSelfService.update(infoSelf);
			} else {
				libInfoSelfService.save(infoSelf);
			}
			//保存日志
			operateLogService.saveOperateLog("资讯管理", "自有资讯库", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增自有资讯[{1}]，新增[{2}]",new Object[] {currentUser.getUser().getLoginName(), self.getTitle(), "成功" });
			vo.setCode(0);
			// For an update the returned id is the one the client sent.
			vo.setResult(infoSelf.getId());
		} catch (Exception e) {
			//日志
			operateLogService.saveOperateLog("资讯管理", "自有资讯库", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0, "[{0}]用户新增自有资讯[{1}]，新增[{2}]",new Object[] {currentUser.getUser().getLoginName(), self.getTitle(), "失败" });
			// The failure is logged and then rethrown as RoxException, so this branch returns no
			// RespVo.
			throw new RoxException("保存失败");
		}
		return vo;
	}

	/**
	 * 删除资讯信息
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping("/delete.do")
	@ResponseBody
	public RespVo delete(Long id, HttpServletRequest request) {
		//1,获取当前用户信息
		CurrentUser currentUser = this.getCurrentUser(request);
		// The permission check comes first, so a user without delete rights gets code -1 whatever
		// id is sent.
		RespVo vo = new RespVo();
		//2,判断用户是否有删除资讯权限
		if (!authorityService.hasAuthority(currentUser, AuthorityConstant.LIBINFOSELF_I_DELETE_ID)) {
			vo.setCode(-1);
			vo.setMessage("您没有删除资讯权限");
			return vo;
		}
		//3,判断要删除的资讯是否存在；
		if (id == null) {
			vo.setCode(-1);
			vo.setMessage("找不到删除的资讯");
		}
		// The item is looked up before deleting so its title is available for both log entries.
		LibInfoSelf find = libInfoSelfService.find(id);
		if (find == null) {
			vo.setCode(-1);
			vo.setMessage("找不到删除的资讯");
		} else {
			try {
				//4,删除资讯信息
				libInfoSelfService.delete(id);
				vo.setCode(0);
				vo.setMessage("删除成功");
				//5,记录日志
				operateLogService.saveOperateLog("资讯管理", "自有资讯库", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除自有历史资讯[{1}]，删除[{2}]",new Object[] {currentUser.getUser().getLoginName(), find.getTitle(), "成功" });
			} catch (Exception e) {
				// Unlike save, a delete failure is reported as code -1 with a failure log entry
				// instead of being rethrown.
				vo.setCode(-1);
				vo.setMessage("删除失败");
				operateLogService.saveOperateLog("资讯管理", "自有资讯库", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2, "[{0}]用户删除自有历史资讯[{1}]，删除[{2}]",new Object[] {currentUser.getUser().getLoginName(), find.getTitle(), "失败" });
			}
		}
		return vo;
	}

	/**
	 * 根据资讯ID查询资讯
	 * @param id
	 * @return
	 */
	@RequestMapping("/find.do")
	@ResponseBody
	public RespVo find(Long id) {
		RespVo vo = new RespVo();
		//1,判断查询资讯是否存在
		if (id == null) {
			vo.setCode(-1);
			vo.setMessage("获取资讯失败");
		}
		//2,查询要编辑的自有资讯信息
		LibInfoSelf selfInfo = libInfoSelfService.find(id);
		// A missing item gives code -1; a found item is returned whole as the result with code 0.
		if (selfInfo == null) {
			vo.setCode(-1);
			vo.setMessage("获取资讯失败");
		} else {
			vo.setCode(0);
			vo.setResult(selfInfo);
		}
		return vo;
	}

	/**
	 * 从服务器下载图片
	 * @param request
	 * @param response
	 * @param downPath
	 * @return
	 */
	@RequestMapping(value = "/editdown.do")
	@ResponseBody
	public RespVo editdown(HttpServletRequest request, HttpServletResponse response, String downPath) {
		RespVo vo = new RespVo();
		//1,判断下载的地址是否存在
		if (downPath == null) {
			vo.setCode(-1);
			vo.setMessage("下载失败");
			return vo;
		}
		// The text after the last slash is the file name and the segment before it is the folder;
		// for example "a/b/c.png" gives file "c.png", folder "b" and the rebuilt path "/b/c.png".
		String substring = downPath.substring(downPath.lastIndexOf("/") + 1, downPath.length());
		// Files are fetched into a temp directory under the web application's real root path.
		String path = request.getSession().getServletContext().getRealPath("/") + "/" + Constants.WEB_DIR_TEMP;// 项目根路径下的临时目录
		String newPath = downPath.substring(0, downPath.lastIndexOf("/"));//旧地址的/后面为上传文件夹
		String folderName = newPath.substring(newPath.lastIndexOf("/") + 1, newPath.length());
		// Both segments must be single names, so the rebuilt path is exactly one folder followed
		// by one file name.
		if (!isPlainName(substring) || !isPlainName(folderName)) {
			vo.setCode(-1);
			vo.setMessage("下载失败");
			return vo;
		}
		String newdownPath = "/" + folderName + "/" + substring;
		// 项目根路径/temp/文件名
		File dir = new File(path);
		// mkdir creates only the last directory level, so the web root itself must already exist.
		if (!dir.exists() && !dir.isDirectory()) {
			System.out.println("//不存在");
			dir.mkdir();
		}
		// Any earlier copy at this location is deleted so the fetch below does not meet an
		// existing file.
		File oldFile = new File(path + substring);
		if (substring != null) {
			if (oldFile.isFile() && oldFile.exists()) {
				oldFile.delete();
			}
		}
		File file = null;
		if (newdownPath != null) {
			// fileService fetches the rebuilt folder/file path into the temp directory and returns
			// the local file.
			file = fileService.downLoadFileToFile(path, newdownPath);
		}
		if (file != null) {
			// On success the file is written straight to the response and null is returned, so no
			// JSON body is produced.
			RequestUtil.downLoadFile(file, response);
			return null;
		}
		// Reached only when fileService returns no file.
		return vo;
	}

	/**
	 * 判断路径片段是否为单一名称（不含目录跳转）
	 * @param name
	 * @return
	 */
	private static boolean isPlainName(String name) {
		// Rejects ".", "..", both slash kinds, the platform separator and NUL, so a name cannot
		// move to another directory.
		return !".".equals(name) && !"..".equals(name) && name.indexOf('\\') < 0
				&& name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0 && name.indexOf('\0') < 0;
	}

}
