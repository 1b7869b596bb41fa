package com.calrito.rox.web.sysmgr.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * The login form: login name, the RSA-encrypted password (hex) and the verify code.
 */
@Getter
@Setter
public class UserLoginBo {

    private String loginName;

    private String password;

    private String verifyCode;
}
