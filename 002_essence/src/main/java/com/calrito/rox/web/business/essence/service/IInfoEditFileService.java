package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.InfoFileAuditBo;
import com.calrito.rox.web.business.essence.model.bo.InfoFileBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoFileVo;
import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;

import java.util.List;

/** 
 * 文件资讯编辑
 */
public interface IInfoEditFileService {

	/**
	 * 扫描并生成文件资讯
	 * @param currentUser
	 * @param infoFile
	 * @param expert
	 * @return
	 */
	 List<EditInfoFileList>  getInfoFromFile(CurrentUser currentUser, InfoFileBo infoFile, Boolean expert) ;

	 /**
	  * 上传文件列表
	  * @param currentUser
	  * @param infoFileBo
	  * @param files
	  * @param expert
	  */
	void create(CurrentUser currentUser, InfoFileBo infoFileBo, String[] files, Boolean expert)
			throws Exception;

	/**
	 * 根据ID获取文件资讯
	 * @param id
	 * @return
	 */
	EditInfoFile findInfoFileById(Long id);
	
	/**
	 * 根据ID获取文件
	 * @param id
	 * @return
	 */
	EditInfoFileVo findInfoFileVoById(Long id);

	/**
	 * 返回待审核数量
	 * @param user
	 * @param fileAuditBo
	 * @return
	 */
	int countWaitAudit(CurrentUser user, InfoFileAuditBo fileAuditBo);

	/**
	 * 已审核数量
	 * @param user
	 * @param fileAuditBo
	 * @return
	 */
	int countAudited(CurrentUser user, InfoFileAuditBo fileAuditBo);

	/**
	 * 待审核列表
	 * @param user
	 * @param fileAuditBo
	 * @param warnCutoff 获取待审核预留时长
	 * @param reviewerLimit 获取待审核文件数量
	 * @return
	 * @throws Exception 
	 */
	List<EditInfoFile> listWaitAudit(CurrentUser user, InfoFileAuditBo fileAuditBo, int warnCutoff, int reviewerLimit) throws Exception;

	/**
	 * 已审核列表
	 * @param user
	 * @param fileAuditBo
	 * @param pageNo
	 * @param pageNum
	 * @return
	 */
	List<EditInfoFile> listAudited(CurrentUser user, InfoFileAuditBo fileAuditBo, int pageNo, int pageNum) throws Exception;

	/**
	 * 根据 栏目ID 获取文件列表
	 * @param id
	 * @return
	 */
	List<EditInfoFileList> getFileListByInfoId(Long id);

	/**
	 * 审核通过
	 * @param info
	 */
	void audit(EditInfoFile info);

	/**
	 * 未通过审核文件信息修改
	 * @param info
	 */
	void update(EditInfoFile info);


	/**
	 * 文件资讯查阅——支持多个栏目/部门
	 *
	 * @param user
	 * @param infoFileBo
	 * @return
	 */
	PagerVo<EditInfoFileVo> listHistory(CurrentUser user, InfoFileBo infoFileBo);

	/**
	 * 是否可查阅、管理所有用户的历史资讯（超级管理员或 historyLookRoleIds 中的角色）
	 * @param currentUser
	 * @return
	 */
	boolean isLookSuper(CurrentUser currentUser);


	/**
	 * 增值服务-编辑资讯-文件资讯-查阅-删除（逻辑删除）
	 * @param postId
	 * @throws Exception 
	 */
	boolean  deleteByLogic(Long postId) throws Exception;

	/**
	 * 根据信息ID获取驳回次数
	 * @param id
	 * @return
	 */
	Integer countNopassInfoFile(Long id);
	
	

}
