/*
 * Request bean for searching, replying to and exporting interaction and upgoing messages. It
 * extends PageBo for paging, and the NotEmpty check on replyContent applies whenever the bean is
 * validated, including searches that send no reply.
 */
package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotEmpty;

import java.util.Date;
import java.util.List;

/**
 * Interaction and upgoing message search, reply and export request.
 */
@Getter
@Setter
public class InteractionInfoBo extends PageBo {
    private List<Long> id;
    private String keyWord;
    private String content;
    private String mobile;
    private Long orgaId;
    /** yyyy-MM-dd */
    private String startTime;
    private String endTime;
    private Date startDate;
    private Date endDate;
    @NotEmpty(message = "回复内容不能为空")
    private String replyContent;
    private List<Integer> exportIndex;
    private Integer total;
    /** 导出方式 1：直接下载 2：后台导出 */
    private Integer type;
}
