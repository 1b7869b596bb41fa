package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;
import org.springframework.web.multipart.MultipartFile;

import java.util.List;

/**
 * Request of the customer browse page: the chosen customers and what an action on them needs.
 */
@Getter
@Setter
public class CustomerBo extends PageBo {
    /** 选中的客户ID */
    private List<Long> id;
    private String bindingMobile;
    private String remark;
    /** 屏蔽状态（屏蔽的发送渠道） */
    private String shieldStatus;
    private Integer mobileFlag;
    /** 客户标识 */
    private Integer customerSymbol;
    /** 移交的目标用户 */
    private Long transferUserId;
    /** 导出列下标 */
    private List<Integer> exportIndex;
    /** 上传文件 */
    private MultipartFile file;
    /** 导入导出临时目录 */
    private String threadPath;
}
