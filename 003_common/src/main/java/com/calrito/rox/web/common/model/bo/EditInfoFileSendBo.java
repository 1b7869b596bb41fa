package com.calrito.rox.web.common.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * One message of a file information item, sent to one mobile.
 */
@Getter
@Setter
public class EditInfoFileSendBo {

    private String infoId;
    private String userCode;
    private String orgaCode;
    private String mobile;
    private String content;
}
