/*
 * Password change form in which each of the four fields must be non-null and non-empty. Checking
 * that the two new passwords match is left to the code that uses the form.
 */
package com.calrito.rox.web.sysmgr.model.bo;

import javax.validation.constraints.NotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * The password change form of the logged-in user.
 */
@Getter
@Setter
public class ModifyPasswordBo {

    @NotEmpty(message = "登录名不能为空")
    private String loginName;

    @NotEmpty(message = "旧密码不能为空")
    private String oldPassword;

    @NotEmpty(message = "新密码不能为空")
    private String newPassword;

    @NotEmpty(message = "确认密码不能为空")
    private String newPasswordRepeat;
}
