package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 文件资讯文件: one uploaded Excel file (on the FTP server) of a file information.
 */
@Getter
@Setter
public class EditInfoFileList extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private Long fileInfoId;
    /** 存储文件名 */
    private String fileName;
    private String filePath;
    /** 上传时的原文件名 */
    private String origFileName;
    /** 数据行数 */
    private Integer dataNum;
    /** 0 未处理 */
    private Integer isDeal;
    private String url;
}
