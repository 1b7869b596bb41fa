/*
 * Handles send requests built from Excel files. getInfoFromFile checks each uploaded spreadsheet,
 * counts its rows, uploads it to FTP under /INFO_FILE and returns one entry per file. create
 * stores a send record and then one row per file entry found on the bo, linked by the record id.
 * For users who need review it assigns a reviewer; for users who don't, it passes the record and
 * its files to sendFileData on a background worker. The remaining methods turn search objects into
 * DAO parameter maps to count and page records awaiting or past review, build history pages with
 * sender, reviewer and log details, and look up, update or logically delete records.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoEditFileDao;
import com.calrito.rox.web.business.essence.dao.IInfoFileAuditLogDao;
import com.calrito.rox.web.business.essence.dao.IUserSendNodeDao;
import com.calrito.rox.web.business.essence.model.bo.InfoFileAuditBo;
import com.calrito.rox.web.business.essence.model.bo.InfoFileBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoFileVo;
import com.calrito.rox.web.business.essence.service.IInfoEditFileService;
import com.calrito.rox.web.business.essence.util.FileInfoThreadClientUtil;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.entity.InfoFileAuditLog;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommomMessageCenterService;
import com.calrito.rox.web.common.service.ICommonOrganizationService;
import com.calrito.rox.web.common.service.ICommonSysParameter;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.util.DateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("infoEditFileService")
public class InfoEditFileServiceImpl implements IInfoEditFileService {

	/**
	 * 信息编辑类型: 1 短信, 2 86彩信带媒体0图文1图片3音频分隔符4视频自写短信,8是zip文件
	 */
	public static final Integer INFO_WRITE_TYPE = 8;
	
	/**
	 * 状态：0 未查看, 1 查看
	 */
	private static final Integer READ_NO = 0;
	
	/**
	 * -1 新流程时,用户的信息转发节点
	 */
	private static final Long SYSTEM_SENDER = -1L;
	
	public static final Logger logger = LoggerFactory.getLogger(SelfWriteAuditServiceImpl.class);
	
	@Autowired
	private IInfoEditFileDao infoEditFileDao;
	
	@Autowired
	private IInfoFileAuditLogDao infoFileAuditLogDao;
	
	@Autowired
	private ICommomMessageCenterService messageCenterService;
	
	@Autowired
	private ICommonUserService userService;
	
	@Autowired
	private IUserSendNodeDao userSendNodeDao;
	
	@Autowired
	private ICommonOrganizationService organizationService;
	
	@Autowired
	private ICommonSysParameter systemParameterService;
	
	@Override
	public List<EditInfoFileList> getInfoFromFile(CurrentUser user, InfoFileBo infoFileBo, Boolean isCheck) {
		// Gets one entry per accepted file; if the bo or its file list is null or empty, the empty
		// list is returned.
		List<EditInfoFileList> list = new ArrayList<>();
		EditInfoFileList fileList = null;
		int rowNum = 0;
		//创建一个file的列
		InputStream is = null;
		if(infoFileBo != null && infoFileBo.getFileList() != null && infoFileBo.getFileList().size() > 0) {
			// Read once before the loop because its value prefixes every file's public URL.
			SystemParameter queryByKey = systemParameterService.queryByKey("FILE_SERVER_ADDRESS");
			for (MultipartFile file : infoFileBo.getFileList()) {
				fileList = new EditInfoFileList();
				//1获取当前文件的原名称
				String origFileName = file.getOriginalFilename();
				//2转换文件名称，文件验证
				String[] nameParts = origFileName.split("\\.");
				// The extension is the text after the last dot. For example, "report.v2.xlsx"
				// splits into [report, v2, xlsx] and gives "xlsx". A name with no dot yields the
				// whole name.
				String prefix = nameParts[nameParts.length - 1];
				if(prefix.equalsIgnoreCase("xls") || prefix.equalsIgnoreCase("xlsx")) {
					// The stored name is a random UUID plus the original extension, so two uploads
					// with the same original name get different FTP paths; the original name is
					// kept in origFileName.
					String fileName = UUID.randomUUID().toString() + "." + prefix;
					//判断当前的文件的流获取是否正常，正常，可以获得当前的文件的对应的后置的号码的数量
					try {
						is = file.getInputStream();
					} catch (IOException e) {
						// Throwing aborts the whole batch, and files uploaded earlier in this loop
						// stay on the FTP server.
						throw new RoxException("获取excel文件出错");
					}
					// Counts the data rows and enforces the 50000-row limit. The messages passed
					// in are what the user sees when a check fails.
					//关闭当前的数据流
					try {
						rowNum = RoxBeanUtil.getFileDataNumFromFile(user,is, 50000, "上传的excel文件不能多于50000条", 1, "请按格式填入有效数据", isCheck,file.getOriginalFilename());
					} finally {
						// Closing in finally releases the stream even when the row count throws; a
						// failure to close is only printed.
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					//将当前的对象填充到对应的列中
					//获取当前文件对应的后置字段信息
					fileList.setFilePath("/INFO_FILE");
					fileList.setFileName(fileName);
					fileList.setDataNum(rowNum);
					// The URL is the configured server address, the directory and the generated
					// name, e.g. <address>/INFO_FILE/<uuid>.xlsx.
					fileList.setUrl(queryByKey.getValue() + "/INFO_FILE" + "/" + fileName);
					fileList.setOrigFileName(origFileName);
					//将当前填入好的对象放入到对应的列中
					list.add(fileList);
					// An FTP failure is logged and aborts the call, so no entry for a missing file
					// is returned.
					try {
						// The entry is already in the list, but a thrown exception discards the
						// list, so the caller never sees it.
						FtpUtil.uploadMultipartFile(file,"/INFO_FILE",fileName);
					} catch (Exception e) {
						logger.error("上传文件到ftp出错 ，文件名称："+file.getOriginalFilename()+",   "+e);
						throw new RoxException("上传文件到ftp出错");
					}
				} else {
					// One non-Excel file rejects the whole call, even if earlier files were
					// already uploaded.
					throw new RoxException("文件格式不对,请上传excel文件");
				}
			}
		}
		return list;
	}

	@Override
	public void create(CurrentUser user, InfoFileBo bo,String [] arr,Boolean isFile) throws Exception {
		// 封装发信信息
		EditInfoFile fileInfo = getEditInfoFile(bo,user,arr);
		// 1获取当前对象的信息
		Long id = infoEditFileDao.getNextId();
		// The id must be set before saving because each file row below is linked to the record
		// through this same id.
		fileInfo.setId(id);
		// 2检验发信人是否可以不需要审核
		Long verifyStatus = user.getUser().getVerifyStatus();// 0：可以不需要审核，1：需要审核
		// 如果可以不需要审核，直接发送
		if (verifyStatus == 0) {
			//不需要审核,设置当前的信息为初始化信息
			fileInfo.setVerifyStatus(3);
			// A verify status of 3 marks the record as exempt from review, so no reviewer id or
			// organization is set on this path.
			fileInfo.setSendStatus(0);
		} else {
			// 如果需要审核,判断是否开启备用审核人
			if(user.getUser().getSpareStatus() != null && user.getUser().getSpareStatus() == 1) {
				//1表示开启备用审核人
				//备用审核人的id
				if (null == user.getUser().getAuditUserId()) {
					throw new RoxException("备用审核人为空，请联系系统管理员处理");
				}
				// When the spare reviewer is switched on (spareStatus 1), that reviewer takes
				// precedence over the first-level reviewer.
				fileInfo.setVerifyUserId(user.getUser().getAuditUserId());
				// The reviewer's organization is stored with the record alongside the reviewer id.
				Long orgaId = userService.getUserById(user.getUser().getAuditUserId()).getOrgaId();
				fileInfo.setVerifyUserOrg(orgaId);
			} else {
				//不开启备用审核人
				if(user.getUser().getFirstVerifyUser() == null) {
					throw new RoxException("一级审核人为空，请联系系统管理员处理");
				}
				fileInfo.setVerifyUserId(user.getUser().getFirstVerifyUser());
				Long orgaId =userService.getUserById(user.getUser().getFirstVerifyUser()).getOrgaId();
				fileInfo.setVerifyUserOrg(orgaId);
			}
			fileInfo.setVerifyStatus(0);// 0:待审核 1：通过审核 2：未通过审核 3:不需要审核
			fileInfo.setSendStatus(0);
		}
		// 3保存当前对象信息
		infoEditFileDao.save(fileInfo);
		
		//保存文件信息
		List<EditInfoFileList> ftpFileList = bo.getFtpFileList();
		// Each file entry gets a fresh id, a link to the parent record, and isDeal 0 before it is
		// saved.
		for (EditInfoFileList info : ftpFileList) {
			Long fileId = infoEditFileDao.getNextFileId();
			info.setId(fileId);
			info.setFileInfoId(id);
			info.setIsDeal(0);
			infoEditFileDao.saveFileList(info);
		}
		
		// Only records exempt from review are sent here; records waiting for review are saved but
		// not sent.
		if(verifyStatus == 0)
		{
			// The vo carries the same list objects that were just given ids. sendFileData is named
			// as a string, so renaming that method also means changing this call.
			EditInfoFileVo vo = new EditInfoFileVo();
			vo.setInfoFile(fileInfo);
			vo.setInfoFileList(ftpFileList);
			//异步发送文件数据
			AsynWorker.doAsynWork(new Object[]{vo},this, "sendFileData");
		}
	}
	
	/**
	 * 依次为每个文件启动发送线程
	 * 	每个文件间隔90秒
	 * @param vo
	 */
	public void sendFileData(EditInfoFileVo vo){
		EditInfoFile fielInfo = vo.getInfoFile();
		List<EditInfoFileList> ftpFileList = vo.getInfoFileList();
		// Files are dispatched in list order, one thread each.
		for (EditInfoFileList info : ftpFileList) {
			FileInfoThreadClientUtil thread = new FileInfoThreadClientUtil(info,fielInfo);
			// The threads are started but not joined, so this method can finish while they are
			// still running.
			thread.start();
			try
			{
				// The sleep runs after every start, including the last. With 3 files, threads
				// start at about 0, 90 and 180 seconds, and the method returns near 270 seconds.
				Thread.sleep(90000L);  //90秒
			}
			catch (InterruptedException e)
			{
				// An interrupt is printed and the loop goes straight on to the next file without
				// waiting.
				e.printStackTrace();
			}
		}
	}
	/**
	 * 封装EditInfoFile对象
	 * @param bo
	 * @param user
	 * @return
	 */
	private EditInfoFile getEditInfoFile(InfoFileBo bo, CurrentUser user,String [] arr) {

		EditInfoFile fileInfo = new EditInfoFile();
		// All three carrier channels are set to -1, and content is empty because the data lives in
		// the files.
		fileInfo.setCmccChannel(-1L);
		fileInfo.setUnicomChannel(-1L);
		fileInfo.setTelecomChannel(-1L);

		fileInfo.setTitle(bo.getTitle());
		fileInfo.setContent("");
		fileInfo.setSelfWriteContent("");

		fileInfo.setIsGroup(0L);
		// The 0 set here is replaced further down by the bo's audit type.
		fileInfo.setReceiveType(0);

		User currentUser = user.getUser();
		fileInfo.setCreateUserCode(currentUser.getUserCode());
		fileInfo.setCreateUserOrgCode(user.getOrga().getOrgaCode());
		fileInfo.setCreateUserId(currentUser.getId());
		fileInfo.setCreateUserOrg(currentUser.getOrgaId());
		fileInfo.setIsTimeSend(0L);
		fileInfo.setCreateUserCode(user.getUser().getUserCode());
		
		//设置当前的审核身份
		fileInfo.setReceiveType(bo.getAuditType());
		
		//设置当前的发为默认的发送通道
		fileInfo.setSendChannel("1");
		
		//模板数据信息
		fileInfo.setStrategyId(2L);
		// The creation time is taken when the record is built, before the id is fetched or the
		// record is saved.
		fileInfo.setUnitedCreateDate(new Date());

		// 号码总数
		fileInfo.setReceiveCount(bo.getTotalSendNum());
		// No receive group is used because the recipients come from the files.
		fileInfo.setReceiveGroupId(null);
		return fileInfo;
	}

	/**
	 * 判断用户是否有历史查询权限
	 * 
	 * @param currentUser
	 * @return
	 */
	@Override
	public boolean isLookSuper(CurrentUser currentUser) {
		// Grants history access if any role has id 1, or if any role id appears in the
		// comma-separated historyLookRoleIds setting. An empty role list returns false.
		boolean falg = false;

		// 获取具有历史查询权限角色
		String historyLookRoleIds = ConfigProperties.getStringValue("historyLookRoleIds");

		// 用户对应的角色对比角色id，如果存在 则有历史查询权限 ，否则无
		List<Role> roles = currentUser.getRoles();
		for (Role role : roles) {
			// Role id 1 passes without reading the setting.
			if (role.getId() == 1L) {
				return true;
			}
			
			if (StringUtils.isNotBlank(historyLookRoleIds)) {
				String[] historyLookRoleIdArray = historyLookRoleIds.split(",");
				for (String roleIdStr : historyLookRoleIdArray) {
					// Blank entries are skipped: "3,,7" matches roles 3 and 7. A non-numeric entry
					// throws NumberFormatException.
					if(StringUtils.isNotBlank(roleIdStr) && Long.parseLong(roleIdStr) == role.getId()) {
						return true;
					}
				}
			}
		}
		return falg;
	}

	@Override
	public int countWaitAudit(CurrentUser currentUser, InfoFileAuditBo infoFileBo) {
		// step0.如果不是历史记录查询，需要将开始时间设置为当天
		if (infoFileBo.getSearchType() == null || infoFileBo.getSearchType() != 1) {
			// This overwrites the caller's bo, so a later listWaitAudit with the same bo filters
			// from the same midnight, formatted as yyyy-MM-dd HH:mm:ss.
			infoFileBo.setStartTime(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", DateUtil.getDayBegin(new Date())));
		}
		Map<String,Object> params = new HashMap<>();
		// Pending records are matched by currentUserId, while the audited queries use the key
		// auditUser.
		params.put("currentUserId", currentUser.getUser().getId());
		params.put("keyWord", infoFileBo.getKeyWord());
		params.put("userId", infoFileBo.getUserId());
		params.put("orgaId", infoFileBo.getOrgaId());
		params.put("verifyStatus",null != infoFileBo.getVerifyStatus()?infoFileBo.getVerifyStatus():null);
		// An empty start time becomes null, so the DAO applies no start-time filter.
		params.put("startTime",null != infoFileBo.getStartTime()&&!"".equals(infoFileBo.getStartTime())?infoFileBo.getStartTime():null);
		return infoEditFileDao.countWaitAudit(params);
	}

	@Override
	public int countAudited(CurrentUser currentUser, InfoFileAuditBo infoFileBo) {
		// Unlike countWaitAudit, the start time is not reset to today, so audited records use
		// whatever start time the caller set.
		Map<String,Object> params = new HashMap<>();
		params.put("auditUser", currentUser.getUser().getId());
		params.put("keyWord", infoFileBo.getKeyWord());
		params.put("userId", infoFileBo.getUserId());
		params.put("orgaId", infoFileBo.getOrgaId());
		params.put("verifyStatus",null != infoFileBo.getVerifyStatus()?infoFileBo.getVerifyStatus():null);
		params.put("startTime",null != infoFileBo.getStartTime()&&!"".equals(infoFileBo.getStartTime())?infoFileBo.getStartTime():null);
		return infoEditFileDao.countAudited(params);
	}

	@Override
	public List<EditInfoFile> listWaitAudit(CurrentUser currentUser, InfoFileAuditBo infoFileBo, int start, int end)
			throws Exception {
		// step0.如果不是历史记录查询，需要将开始时间设置为当天
		if (infoFileBo.getSearchType() == null || infoFileBo.getSearchType() != 1) {
			// This applies the same today-only reset as countWaitAudit, so the page and its total
			// count cover the same records.
			infoFileBo.setStartTime(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss", DateUtil.getDayBegin(new Date())));
		}
		Map<String,Object> params = new HashMap<>();
		params.put("currentUserId", currentUser.getUser().getId());
		params.put("start", start);
		params.put("end", end);
		// Both the range and its size are passed; for example, start 20 and end 40 give size 20.
		params.put("size", end - start);
		params.put("keyWord", infoFileBo.getKeyWord());
		params.put("userId", infoFileBo.getUserId());
		params.put("orgaId", infoFileBo.getOrgaId());
		params.put("verifyStatus",null != infoFileBo.getVerifyStatus()?infoFileBo.getVerifyStatus():null);
		params.put("startTime",null != infoFileBo.getStartTime()&&!"".equals(infoFileBo.getStartTime())?infoFileBo.getStartTime():null);
		return infoEditFileDao.listWaitAudit(params);
	}

	@Override
	public List<EditInfoFile> listAudited(CurrentUser currentUser, InfoFileAuditBo infoFileBo, int start, int end)
			throws Exception {
		// The filters mirror countAudited so paging totals match the listed rows.
		Map<String,Object> params = new HashMap<>();
		params.put("auditUser", currentUser.getUser().getId());
		params.put("start", start);
		params.put("end", end);
		params.put("size", end - start);
		params.put("keyWord", infoFileBo.getKeyWord());
		params.put("userId", infoFileBo.getUserId());
		params.put("orgaId", infoFileBo.getOrgaId());
		params.put("verifyStatus",null != infoFileBo.getVerifyStatus()?infoFileBo.getVerifyStatus():null);
		params.put("startTime",null != infoFileBo.getStartTime()&&!"".equals(infoFileBo.getStartTime())?infoFileBo.getStartTime():null);
		return infoEditFileDao.listAudited(params);
	}

	@Override
	public EditInfoFile findInfoFileById(Long id) {
		EditInfoFile info = infoEditFileDao.getEditInfoFileById(id);
		return info;
	}

	@Override
	public EditInfoFileVo findInfoFileVoById(Long id) {
		// The record and its file rows are two separate DAO reads keyed by the same id.
		EditInfoFile info = infoEditFileDao.getEditInfoFileById(id);
		List<EditInfoFileList> list = infoEditFileDao.getEditInfoFileListByInfoId(id);
		EditInfoFileVo vo = new EditInfoFileVo();
		vo.setInfoFile(info);
		vo.setInfoFileList(list);
		return vo;
	}

	@Override
	public void audit(EditInfoFile info) {
		infoEditFileDao.audit(info);
	}

	@Override
	public void update(EditInfoFile info) {
		infoEditFileDao.update(info);
	}

	@Override
	public List<EditInfoFileList> getFileListByInfoId(Long id) {
		List<EditInfoFileList> list = infoEditFileDao.getEditInfoFileListByInfoId(id);
		return list;
	}

	@Override
	public PagerVo<EditInfoFileVo> listHistory(CurrentUser user, InfoFileBo bo) {
		// The pager is built from the bo's current page and page size; it supplies the paging keys
		// and holds the total.
		PagerVo<EditInfoFileVo> pagerVo = new PagerVo<EditInfoFileVo>(bo.getCurrentPage(),bo.getPageSize());
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
		Map<String,Object> map = new HashMap<>(); 
		//判断用户是否有历史查询权限
		if (false == isLookSuper(user)) {
			//不是超级历史查询权限，添加查询条件
			map.put("jgYH",user.getUser().getId());
		}else{
			// Users with history permission see every sender's records; all other users are
			// limited to their own id through jgYH.
			map.put("jgYH", null);
		}
		map.put("verifyStatus", null != bo.getVerifyStatus()?bo.getVerifyStatus():null);
		map.put("sendStatus", null != bo.getSendStatus()?bo.getSendStatus():null);
		
		// The date range applies only when no verify status is given and the send status is null
		// or 1. For example, send status 2 drops both dates.
		if((null != bo.getSendStatus() && bo.getSendStatus()!=1)|| null != bo.getVerifyStatus()){
			map.put("startTime", null);
			map.put("endTime", null);
		}else{
			map.put("startTime", null != bo.getStartTime()?format.format(bo.getStartTime()):null);
			map.put("endTime", null != bo.getEndTime()?format.format(bo.getEndTime()):null);
		}
		List<Long> orgaIdList = null;
		List<Long> userIdList = null;
		
		if (null != bo.getOrgaId() && !"".equals(bo.getOrgaId())) {
			orgaIdList = new ArrayList<>();
			// A comma-separated id string becomes a list: "5,9" gives [5, 9]. A non-numeric part
			// throws NumberFormatException.
			String[] orgaIdArray = bo.getOrgaId().split(",");
			for (String orgaIdStr : orgaIdArray) {
				orgaIdList.add(Long.parseLong(orgaIdStr));
			}
		}
		
		if (null != bo.getUserId() && !"".equals(bo.getUserId())) {
			userIdList = new ArrayList<>();
			String[] userIdArray = bo.getUserId().split(",");
			for (String userIdStr : userIdArray) {
				userIdList.add(Long.parseLong(userIdStr));
			}
		}
		
		
		// If no ids were given, the value is null rather than an empty list, so the DAO applies no
		// id filter.
		map.put("orgaIds", (null != orgaIdList && orgaIdList.size() > 0)?orgaIdList:null);
		map.put("userIds", (null != userIdList && userIdList.size() > 0)?userIdList:null);
		
		// The count runs on the filters alone; pagerVo.getMap then adds paging keys to the same
		// map for the page query.
		Integer total = infoEditFileDao.getHistoryCount(map);
		pagerVo.setTotal(total);
		map = pagerVo.getMap(map);
		List<EditInfoFile> list = infoEditFileDao.listHistoryInfoFile(map);
		List<EditInfoFileVo> list1 = new ArrayList<>();
		EditInfoFileVo vo = null;
		// Each record on the page triggers its own lookups for the sender, organizations,
		// reviewer, logs and files.
		for (EditInfoFile infoFile : list) {
			vo = new EditInfoFileVo();
			
			//发件人
			User userById = userService.getUserById(infoFile.getCreateUserId());
			vo.setApprovalUser(userById);
			
			//发件人机构
			Orga orgaById = organizationService.getOrgaById(infoFile.getCreateUserOrg());
			// This is replaced below by the organization of the sender's current user record.
			vo.setApprovalUserOrg(orgaById);
			
			vo.setInfoFile(infoFile);
			
			//审核人
			if (infoFile.getVerifyUserId() != null) {
				User auditUser = userService.getUserById(infoFile.getVerifyUserId());
				vo.setAuditUser(auditUser);
			}
			
			//发件人当前所属机构
			vo.setApprovalUserOrg(organizationService.getOrgaById(userById.getOrgaId()));
			
			//日志
			List<InfoFileAuditLog> listInfoAuditLog = infoFileAuditLogDao.findByInfoFileId(infoFile.getId());
			// The logs are read straight from the DAO rather than through the audit log service.
			vo.setAuditLogList(listInfoAuditLog);
			List<EditInfoFileList> infoFileList = infoEditFileDao.getEditInfoFileListByInfoId(infoFile.getId());
			vo.setInfoFileList(infoFileList);
			list1.add(vo);
		}
		pagerVo.setData(list1);
		return pagerVo;
	}

	@Override
	public boolean deleteByLogic(Long id) throws Exception {
		boolean falg = false ;
		try {
			// The delete is logical, and true means at least one row was affected. Exceptions are
			// rethrown unchanged.
			int result = infoEditFileDao.deleteByLogic(id);
			if (result > 0) {
				falg = true;
			}
			return falg;
		} catch (Exception e) {
			throw e;
		} 
	}

	@Override
	public Integer countNopassInfoFile(Long userId) {
		Map<String,Object> map = new HashMap<String,Object>();
		// The user id is wrapped in a map because the DAO query takes named parameters.
		map.put("userId", userId);
		
		return infoEditFileDao.countNopassInfoFile(map);
	}

}
