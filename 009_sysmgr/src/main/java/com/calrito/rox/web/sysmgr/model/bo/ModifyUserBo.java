package com.calrito.rox.web.sysmgr.model.bo;

import org.springframework.web.multipart.MultipartFile;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user's own details form, and the head portrait upload.
 */
@Getter
@Setter
public class ModifyUserBo {

    private String name;

    private Integer sex;

    private String tel;

    private String mobile;

    private String email;

    private String remark;

    /** the head portrait's path on the file server, as /upload/userHeadPortrait answered it */
    private String photoUrl;

    private MultipartFile userHeadPortrait;
}
