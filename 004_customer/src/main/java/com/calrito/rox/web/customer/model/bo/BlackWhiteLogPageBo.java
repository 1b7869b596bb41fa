package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;
import org.springframework.web.multipart.MultipartFile;

/**
 * Handling-log page of one black/white list entry; also carries an uploaded list file.
 */
@Getter
@Setter
public class BlackWhiteLogPageBo extends PageBo {
    /** 名单ID */
    private Long id;
    /** 上传类型 1：手机号码 2：客户号 */
    private Integer type;
    private MultipartFile file;
}
