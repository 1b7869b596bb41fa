package com.calrito.rox.web.business.essence.model.bo;

import java.util.Date;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;

import lombok.Getter;
import lombok.Setter;

/**
 * 文件资讯: the uploaded Excel files of a file information, its saved FTP files and history filters.
 */
@Getter
@Setter
public class InfoFileBo extends PageBo {
    private Long id;
    private String title;
    private String sessionKey;
    private Integer auditType;
    private List<MultipartFile> fileList;
    private List<EditInfoFileList> ftpFileList;
    private Integer totalSendNum;
    /** 机构ID，多个用逗号分隔 */
    private String orgaId;
    /** 用户ID，多个用逗号分隔 */
    private String userId;
    private Integer verifyStatus;
    private Integer sendStatus;
    private Date startTime;
    private Date endTime;
}
