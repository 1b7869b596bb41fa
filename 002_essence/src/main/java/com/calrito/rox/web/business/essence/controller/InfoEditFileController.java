/*
 * Serves the web endpoints under /info/fileInfo/file that turn uploaded files into info entries:
 * an index page, parsing an upload into a file list, streaming a file back from the FTP folder
 * /INFO_FILE, and creating an entry. Both creation paths, createAndSave and create, check that
 * every listed file exists on FTP under /INFO_FILE. They stop with code 1 at the first missing
 * file or FTP error, and otherwise hand off to saveInfoFileByCreate. createAndSave parses the
 * upload again through uploadFile and sums the data counts, while create uses the list already
 * carried in the request. saveInfoFileByCreate takes any stored file lines out of the session,
 * passes the work to AsynWorker and writes an operation log.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoFileBo;
import com.calrito.rox.web.business.essence.service.IInfoEditFileService;
import com.calrito.rox.web.business.essence.service.IInfoFileAuditLogService;
import com.calrito.rox.web.business.essence.service.IUserDefaultChannelSerivce;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonFileService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Described：文件资讯controller
 */
@RequestMapping("/info/fileInfo/file")
@Controller
public class InfoEditFileController extends BaseController {
	private static final Logger LOGGER = Logger.getLogger(InfoEditFileController.class);
	@Autowired
	private IInfoEditFileService infoEditFileService;
	@Autowired
	private IInfoFileAuditLogService infoFileAuditLogService;
	@Autowired
	private IOperateLogService operateLogService;
	@Autowired
	private ICommonUserService userService;
	@Autowired
	private IUserDefaultChannelSerivce userDefaultChannelService;
	@Autowired
	private ICommonFileService fileService;
	
	/**
	 * @Described：返回首页
	 */
	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(HttpServletRequest request,ModelMap modelMap) {
		CurrentUser user = getCurrentUser(request);
		// The session user supplies only the id; the send channel comes from the user record
		// loaded through userService.
		User tUser = userService.getUserById(user.getUser().getId());
		modelMap.put("sendChannel", tUser.getSendChannel());
		List<Role> roles = user.getRoles();
		// superUser is 1 when any current role has id 1, else 0, and the loop stops at the first
		// match; roles with ids 3 and 1 give 1.
		int isSuperUser = 0;
		for (Role role:roles) {
			if (role.getId().longValue() == 1L) {
				isSuperUser = 1;
				break;
			}
		}
		modelMap.put("superUser", isSuperUser);
		// The view name is looked up in configuration, keyed by the request path, rather than
		// returned literally.
		return ConfigProperties.getStringValue("/info/fileInfo/file/index");
	}

	/**
	 * @Described：导入文件资讯
	 */
	@RequestMapping(value = "/uploadFile")
	@ResponseBody
	public RespVo uploadFile(HttpServletRequest request, InfoFileBo infoFileBo) {
		RespVo vo= new RespVo();
		CurrentUser user = getCurrentUser(request);
		// The service is asked to parse the request's files with false as its third argument; a
		// non-empty list gives code 0 with the list as result, while null or empty gives code 1.
		List<EditInfoFileList> fileList = infoEditFileService.getInfoFromFile(user, infoFileBo, false);
		if (fileList != null && fileList.size() > 0) {
			vo.setResult(fileList);
			vo.setCode(0);
			return vo;
		}else {
			vo.setCode(1);
			vo.setMessage("上传文件不能为空");
			return vo;
		}
		
	}
	@RequestMapping(value = "/downloadFile")
	public void downloadFile (HttpServletRequest request,HttpServletResponse response,String filePath,String fileName) {
		// Only the folder /INFO_FILE is served, and the name must be non-empty, hold no slash or
		// backslash and not equal ..; otherwise the request returns with nothing written to the
		// response.
		if (!"/INFO_FILE".equals(filePath) || StringUtils.isEmpty(fileName)
				|| StringUtils.containsAny(fileName, "/\\") || "..".equals(fileName)) {
			LOGGER.info("不允许下载该文件  ："+ filePath + "/" + fileName);
			return;
		}
		InputStream in = null;
		try {
			in = FtpUtil.downLoadInputStream(filePath, fileName);
		} catch (Exception e) {
			// The FTP exception is logged and swallowed, leaving in null, so the branch below logs
			// a not-found instead of failing the request.
			LOGGER.error("ftp找到该文件出错  ："+ filePath + "/" + fileName+"  ,  "+e);
			
		}
		if (null == in) {
			LOGGER.info("ftp没有找到该文件  ："+ filePath + "/" + fileName);
		}else {
			RequestUtil.downLoadFileByInputStream(in, response, fileName);
		}
	}
	/**
	 * @Described：新增导入文件资讯
	 */
	@RequestMapping(value = "/createAndSave")
	@ResponseBody
	public RespVo createAndSave(HttpServletRequest request, InfoFileBo infoFileBo) {
		RespVo vo= new RespVo();
		CurrentUser user = getCurrentUser(request);
		// 再次解析文件，
		vo = uploadFile(request, infoFileBo);
		if (vo != null) {
			if(vo.getCode() !=0) {
				return vo;
			}
		}
		Integer totalSendNum = 0;
		List<EditInfoFileList> fileList = (List<EditInfoFileList>) vo.getResult();
		if (fileList != null && fileList.size() > 0) {
			boolean flag = true;
			for(EditInfoFileList info : fileList) {
				try {
					// Counts are added before the existence check; files with 100 and 250 rows
					// give 350 when both exist, and a missing file returns before the total is
					// stored.
					totalSendNum = totalSendNum+info.getDataNum();
					flag =FtpUtil.exists("/INFO_FILE", info.getFileName());
					if (!flag) {
						logger.error("新建文件资讯，检查ftp文件是否存在，文件名称：/INFO_FILE/"+info.getFileName()+"不存在 ");
						vo.setCode(1);
						vo.setMessage("上传文件不能为空");
						return vo;
					}
				} catch (Exception e) {
					logger.error("新建文件资讯，检查ftp文件是否存在出错，文件名称：/INFO_FILE/"+ info.getFileName()+",  "+e);
					vo.setCode(1);
					vo.setMessage("上传文件不能为空");
					return vo;
				}
			}
			infoFileBo.setTotalSendNum(totalSendNum);
		}else {
			vo.setCode(1);
			vo.setMessage("上传文件不能为空");
			return vo;
		}
		// The freshly parsed list replaces whatever list the request carried, so the save uses the
		// server-side parse.
		infoFileBo.setFtpFileList(fileList);
		vo = saveInfoFileByCreate(infoFileBo,request);
		return vo;
	}
	
	
	@RequestMapping(value = "/create")
	@ResponseBody
	public RespVo create(HttpServletRequest request, InfoFileBo infoFileBo) {
		RespVo vo= new RespVo();
		CurrentUser user = getCurrentUser(request);
		// Unlike createAndSave, this path neither re-parses nor sets totalSendNum; it only checks
		// that the given files exist.
		List<EditInfoFileList> fileList = infoFileBo.getFtpFileList();
		if (fileList != null && fileList.size() > 0) {
			boolean flag = true;
			for(EditInfoFileList info : fileList) {
				try {
					flag =FtpUtil.exists("/INFO_FILE", info.getFileName());
					if (!flag) {
						logger.error("新建文件资讯，检查ftp文件是否存在，文件名称：/INFO_FILE/"+info.getFileName()+"不存在 ");
						vo.setCode(1);
						vo.setMessage("上传文件不能为空");
						return vo;
					}
				} catch (Exception e) {
					logger.error("新建文件资讯，检查ftp文件是否存在出错，文件名称：/INFO_FILE/"+ info.getFileName()+",  "+e);
					vo.setCode(1);
					vo.setMessage("上传文件不能为空");
					return vo;
				}
			}
		}else {
			vo.setCode(1);
			vo.setMessage("上传文件不能为空");
			return vo;
		}
		vo = saveInfoFileByCreate(infoFileBo,request);
		return vo;
	}

	/**
	 * @Described：保存文件资讯
	 */
	private RespVo saveInfoFileByCreate(InfoFileBo bo, HttpServletRequest request) {
		RespVo vo= new RespVo();
		CurrentUser currentUser = getCurrentUser(request);
		//保存文件
		try {
			// Without a session key, arr stays empty and isFile false.
			String[] arr = new String[0];
			Boolean isFile = false;
			// 有sessionKey时从session取出文件内容并清除
			if(!StringUtils.isEmpty(bo.getSessionKey())){
				HttpSession session = request.getSession();
				arr = (String[]) session.getAttribute(bo.getSessionKey());
				// The stored lines are removed right after reading, so a session key can be used
				// only once; a second read of the same key returns null.
				session.removeAttribute(bo.getSessionKey());
				isFile = true;
			}
			// User, request object, session lines and the file flag are handed to AsynWorker with
			// the method name create; code 0 is set once this call and the log write return
			// without throwing.
			AsynWorker.doAsynWork(new Object[] { currentUser, bo, arr, isFile }, infoEditFileService, "create");
			// 记录操作日志
			operateLogService.saveOperateLog("资讯编辑", "新建文件资讯", currentUser.getUser().getLoginName(),request.getRemoteAddr(), 0, "[{0}]用户新增文件资讯[{1}]，新增[{2}]",
					new Object[] { currentUser.getUser().getLoginName(), "新建文件资讯", "成功"});
			vo.setCode(0);
		} catch (Exception e) {
			LOGGER.error("新建文件资讯失败", e);
			// 记录操作日志
			operateLogService.saveOperateLog("资讯编辑", "新建自写资讯", currentUser.getUser().getLoginName(),request.getRemoteAddr(), 0, "[{0}]用户新增自写资讯[{1}]，新增[{2}]",
					new Object[] { currentUser.getUser().getLoginName(), "新建文件资讯", "失败"});
			// An exception here yields code -1, which is distinct from the code 1 used for missing
			// or unparsable files.
			vo.setCode(-1);
			vo.setMessage("新建文件资讯失败");
		}
		return vo;
	}
}
