/*
 * Serves the picture library's web endpoints under /lib/picture: one page view, picture actions
 * and group actions. index turns the current user's authorities into YES/NO flags for the view.
 * post and groupPost pick a branch from the ActionEnum in the path, and each branch that changes
 * data first checks the matching authority, replying with code 1 if it is missing. Work is
 * delegated to IPictureService, and each change writes a success or failure entry to the operation
 * log before a failure is rethrown as RoxException. STRUFF_LIST is shared by the upload type check
 * and the rename name check.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.PictureBo;
import com.calrito.rox.web.business.essence.model.bo.PictureGroupBo;
import com.calrito.rox.web.business.essence.model.vo.PictureVo;
import com.calrito.rox.web.business.essence.service.IPictureService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Picture;
import com.calrito.rox.web.common.model.entity.PictureGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/lib/picture")
public class LibPictureController extends BaseController {

	/**
	 * Lowercase file extensions, with their leading dot, that an upload may carry. The update
	 * branch also walks this list in order to test a new name against every allowed suffix.
	 */
	public static final List<String> STRUFF_LIST = new ArrayList<>();
	static {
		STRUFF_LIST.add(".jpg");
		STRUFF_LIST.add(".png");
		STRUFF_LIST.add(".gif");
		STRUFF_LIST.add(".bmp");
		STRUFF_LIST.add(".jpeg");
	}

	/**
	 * Answers every per-action permission check in this controller.
	 */
	@Autowired
	private ICommonAuthorityService authorityService;
	/**
	 * Receives the success and failure entries for single-item operations.
	 */
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private IPictureService pictureService;
	
	/**
	 * Used for picture moves, whose log entry also carries the full list of affected ids.
	 */
	@Autowired
	private IOperateLogBatchService operateLogBatchService;
	
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(HttpServletRequest request, ModelMap modelMap) {
		// Each authority is checked once here and exposed to the view as a flag, so the page can
		// show or hide its controls. The POST handlers still check the same authorities again on
		// their own.
		CurrentUser user = getCurrentUser(request);
		modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);// 专门处理该模块界面权限
		modelMap.put("UPLOAD", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_UPLOAD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MOVE", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_MOVE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("ADD_GROUP", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_GROUP_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("REMOVE_GROUP", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_GROUP_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		modelMap.put("MODIFY_GROUP", authorityService.hasAuthority(user, AuthorityConstant.PICTURE_GROUP_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
		// The view name is read from configuration under this key rather than returned literally.
		return ConfigProperties.getStringValue("/lib/picture/index");// 前往针对该模块用户界面
	}

	/**
	 * 图片内容
	 * 
	 * @param bo
	 * @param action
	 * @return
	 */
	@RequestMapping(value = { "/{action}" })
	@ResponseBody
	public RespVo post(PictureBo bo, @PathVariable ActionEnum action, HttpServletRequest request, HttpServletResponse response) {
		// A RespVo that no branch matches is returned as constructed, for example for an action
		// value this method does not handle.
		RespVo respVo = new RespVo();
		CurrentUser user = getCurrentUser(request);
		if (action == ActionEnum.page) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_LOOK_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有图片查看权限");
				return respVo;
			}
			// The storage directory is the web application's root on disk plus the picture folder.
			// It is passed to the service through bo. The root may come without its trailing separator.
			String picPath = request.getSession().getServletContext().getRealPath("/") + "/";
			// 用户上传图片的存储路径
			picPath = picPath + Constants.WEB_DIR_PICTURE_LIB;
			// The service receives the storage directory through bo, so the caller must fill it
			// before getPage.
			bo.setFilePath(picPath);
			// 分页
			PagerVo<PictureVo> pagerVo = pictureService.getPage(bo);
			respVo.setResult(pagerVo);
		} else if (action == ActionEnum.upload) {// 上传图片
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_UPLOAD_ID)) {// 未持有上传图片权限.
				respVo.setCode(1);
				respVo.setMessage("您没有图片上传权限");
				return respVo;
			}
			// Validation runs only after the authority check, so a user without upload rights gets
			// code 1 and never sees field errors.
			BeanValidation<PictureBo> validationResult = new BeanValidation<PictureBo>(bo);
			if (validationResult.hasError()) {
				respVo.setCode(1);
				respVo.setMessage(validationResult.getError());
				respVo.setResult(validationResult.getAllErrors());
				// On the upload paths the reply is written straight to the response and null is
				// returned, so the body comes from this direct write and not from the return
				// value.
				RequestUtil.writeText(response, respVo);
				return null;
			}
			String fileName = bo.getFile().getOriginalFilename();
			// 没有扩展名的文件按类型错误处理
			int dotIndex = fileName.lastIndexOf(".");
			// The suffix is taken from the last dot and lowercased. For example, "Photo.JPG" gives
			// ".jpg" and is accepted, "a.tar.gz" gives ".gz" and is rejected, and a name with no
			// dot gives "", which no entry matches.
			String struff = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length()).toLowerCase();
			if (!STRUFF_LIST.contains(struff)) {
				respVo.setCode(-1);
				respVo.setMessage("图片类型错误");
				RequestUtil.writeText(response, respVo);
				return null;
			}

			// 判断图片文件大小
			MultipartFile multipartFile = bo.getFile();
			// A missing or empty file skips the size check and goes on to pictureService.add.
			if (null != multipartFile && !multipartFile.isEmpty()) {
				// 获得文件长度
				long fileSize = multipartFile.getSize();
				// 上传图片文件大小不能超过500K
				if (fileSize >= 500 * 1024) {
					respVo.setCode(-1);
					respVo.setMessage("上传图片文件大小超限（文件大小支持500k以内）");
					RequestUtil.writeText(response, respVo);
					return null;
				}
			}

			try {
				// The logged name comes from the Picture returned by the service, not from the
				// uploaded file name.
				Picture picture = pictureService.add(bo);
				operateLogService.saveOperateLog("资讯管理", "图片库",user.getUser().getLoginName(), request.getRemoteAddr(),
						13, "[{0}]用户上传图片[{1}],上传[{2}]",
						new Object[] { user.getUser().getLoginName(), picture.getFileName(),
								"成功" });

				respVo.setCode(0);
				respVo.setMessage("上传成功");
				RequestUtil.writeText(response, respVo);
				return null;
			} catch (Exception e) {
				// The failure entry can only use the client's original file name, because no
				// Picture exists yet.
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 13,
						"[{0}]用户上传图片[{1}],上传[{2}]",
						new Object[] { user.getUser().getLoginName(), bo.getFile().getOriginalFilename(),
								"失败" });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.update) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有图片修改权限");
				return respVo;
			}
			// Only the first id is used for the lookup, but the whole bo goes to modify.
			if (bo.getId() == null || bo.getId().isEmpty()) {
				throw new RoxException("没有传入ID");
			}
			int count = 0;
			// The new name is given without an extension, so each allowed suffix is appended in
			// turn. For "logo", the checks run "logo.jpg", then "logo.png", and so on, stopping at
			// the first name that is already counted. A null or empty name skips the check and
			// leaves count at 0.
			if (bo.getFileName() != null && bo.getFileName().length() > 0) {
				for (String str : STRUFF_LIST) {
					count = pictureService.getCountByFileName(bo.getFileName() + str);
					if (count > 0) {
						break;
					}
				}
			}
			if (count > 0) {
				throw new RoxException("图片名字已存在,请重新编辑！");
			}
			// The picture is loaded before modify so that the failure log can still name it. If it
			// is not found, the id is logged instead.
			Picture picture = pictureService.find(bo.getId().get(0));
			try {
				pictureService.modify(bo);
				operateLogService.saveOperateLog("资讯管理", "图片库",user.getUser().getLoginName(), request.getRemoteAddr(), 1,
						"[{0}]用户修改图片[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(), bo.getFileName(),
								"成功" });
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 1,
						"[{0}]用户修改图片[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(), picture == null ? bo.getId().get(0) : picture.getFileName(),
								"失败" });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.transfer) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_MOVE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有图片移动权限");
				return respVo;
			}
			if (bo.getId() == null || bo.getId().isEmpty()) {
				throw new RoxException("没有传入ID");
			}
			// Only the first id is checked for existence, and its file name is used in the
			// single-picture log message.
			Picture picture = pictureService.find(bo.getId().get(0));
			if (picture == null) {
				throw new RoxException("传入参数错误");
			}
			
			// batchDetail records every id passed in, whichever template is chosen.
			String listId = operateLogBatchService.arrayToString(bo.getId().toArray());
			String batchDetail = "id为："+"["+listId+"]";
			String template = "[{0}]用户移动图片[{1}],移动[{2}]";
			Object[] objs1 = new Object[] { user.getUser().getLoginName(), picture.getFileName(), "成功" };
			Object[] objs2 = new Object[] { user.getUser().getLoginName(), picture.getFileName(), "失败" };
			// With more than one id, the message switches from a file name to a count. For
			// example, three ids log "moved [3] pictures".
			if(bo.getId().size() > 1){//批量操作
				template = "[{0}]用户移动[{1}]张图片,移动[{2}]";
				objs1 = new Object[] { user.getUser().getLoginName(), bo.getId().size(), "成功" };
				objs2 = new Object[] { user.getUser().getLoginName(), bo.getId().size(), "失败"  };
			}
			try {
				// Each picture is reloaded and moved on its own. An exception at any step leaves
				// the loop, writes the failure entry with objs2 and is rethrown.
				for (int i = 0; i < bo.getId().size(); i++) {
					Picture picturr2 = pictureService.find(bo.getId().get(i));
					picturr2.setGroupId(bo.getGroupId());
					pictureService.changeGroup(picturr2);
				}
				operateLogBatchService.saveOperateLogBatch("资讯管理", "图片库", user.getUser().getLoginName(),
						request.getRemoteAddr(), 8, template,objs1,batchDetail);	
			} catch (Exception e) {
				operateLogBatchService.saveOperateLogBatch("资讯管理", "图片库", user.getUser().getLoginName(),
						request.getRemoteAddr(), 8, template,objs2,batchDetail);
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.delete) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_DELETE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有图片删除权限");
				return respVo;
			}
			if (bo.getId() == null || bo.getId().isEmpty()) {
				throw new RoxException("请选择需要删除的图片");
			}
			
			String template = "[{0}]用户删除图片[{1}],删除[{2}]";
			// The log operation code is 2 for a single delete and changes to 7 below for a batch.
			int opId = 2;
			// The lookup runs before any removal, so the name is still available for the log. It
			// falls back to the raw id if the picture is not found.
			Picture picture = pictureService.find(bo.getId().get(0));
			Object[] objs1 = new Object[] { user.getUser().getLoginName(), picture == null ? bo.getId().get(0) : picture.getFileName(), "成功" };
			Object[] objs2 = new Object[] { user.getUser().getLoginName(), picture == null ? bo.getId().get(0) : picture.getFileName(), "失败" };
			if(bo.getId().size() > 1){//批量删除
				template = "[{0}]用户批量删除[{1}]张图片,删除[{2}]";
				opId = 7;
				objs1 = new Object[] { user.getUser().getLoginName(), bo.getId().size(), "成功" };
				objs2 = new Object[] { user.getUser().getLoginName(), bo.getId().size(), "失败" };
			}
			try {
				// Ids are removed one at a time in list order. A failure stops the loop and logs
				// objs2 with the same template.
				for (Long id : bo.getId()) {
					pictureService.remove(id);
				}
				operateLogService.saveOperateLog("资讯管理", "图片库",user.getUser().getLoginName(), request.getRemoteAddr(), opId, template,objs1);		
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), opId, template,objs2);
				throw new RoxException(e.getMessage());
			}
		}
		return respVo;
	}

	/**
	 * 图片分组
	 * 
	 * @param bo
	 * @param action
	 * @return
	 */
	@RequestMapping(value = { "/group/{action}" })
	@ResponseBody
	public RespVo groupPost(PictureGroupBo bo, @PathVariable ActionEnum action, HttpServletRequest request) {
		CurrentUser user = getCurrentUser(request);
		RespVo respVo = new RespVo();
		if (action == ActionEnum.all) {
			// The full group list is handed back to the service, which adds the per-group counts
			// returned to the client.
			List<PictureGroup> list = pictureService.getAllGroup();
			respVo.setResult(pictureService.getGroupListWithCount(list));
		} else if (action == ActionEnum.add) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_GROUP_ADD_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有新建分组权限");
				return respVo;
			}
			try {
				pictureService.addGroup(bo);
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 0,
						"[{0}]用户新增图片分组[{1}],新增[{2}]",
						new Object[] { user.getUser().getLoginName(), bo.getName(), "成功" });
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 0,
						"[{0}]用户新增图片分组[{1}],新增[{2}]",
						new Object[] { user.getUser().getLoginName(), bo.getName(), "失败"  });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.delete) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_GROUP_DELETE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有删除分组权限");
				return respVo;
			}
			// The group is read before deleteGroup so its name can still be logged afterwards. If
			// it is absent, the id is logged.
			PictureGroup group = pictureService.findGroupById(bo.getId());
			try {
				pictureService.deleteGroup(bo.getId());
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 2,
						"[{0}]用户删除图片分组[{1}],删除[{2}]",
						new Object[] { user.getUser().getLoginName(), group == null ? bo.getId() : group.getName(), "成功" });
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 2,
						"[{0}]用户删除图片分组[{1}],删除[{2}]",
						new Object[] { user.getUser().getLoginName(), group == null ? bo.getId() : group.getName(), "失败"  });
				throw new RoxException(e.getMessage());
			}
		} else if (action == ActionEnum.update) {
			if (!authorityService.hasAuthority(user, AuthorityConstant.PICTURE_GROUP_UPDATE_ID)) {
				respVo.setCode(1);
				respVo.setMessage("您没有修改分组权限");
				return respVo;
			}
			// Fetched before the update so the failure entry shows the stored name rather than the
			// requested new one.
			PictureGroup group = pictureService.findGroupById(bo.getId());
			try {
				// A null or empty new name returns code 1 without calling the service and without
				// writing any log entry.
				if(null != bo.getName() && !"".equals(bo.getName())){//分组名不为空且不是空字符串
					pictureService.updateGroup(bo);
					operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 1,
							"[{0}]用户修改图片分组[{1}],修改[{2}]",
							new Object[] { user.getUser().getLoginName(), bo.getName(), "成功" });
				}else{
					respVo.setCode(1);
					respVo.setMessage("分组名称不能为空，或者为空字符串");
					return respVo;
				}
			} catch (Exception e) {
				operateLogService.saveOperateLog("资讯管理", "图片库", user.getUser().getLoginName(), request.getRemoteAddr(), 1,
						"[{0}]用户修改图片分组[{1}],修改[{2}]",
						new Object[] { user.getUser().getLoginName(), group == null ? bo.getId() : group.getName(), "失败"  });
				throw new RoxException(e.getMessage());
			}
		}
		return respVo;
	}
}
