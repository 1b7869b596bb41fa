/*
 * Entity holding a user's login, contact, organization, audit and sending settings. Lombok writes
 * most accessors, while pUserId has hand-written ones.
 */
package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * A user of the program (table t_user). The password holds the stored form PasswordCoder gives.
 */
@Getter
@Setter
public class User extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String password;
    private String name;
    private String userCode;
    private Short sex;
    private String tel;
    private String mobile;
    private String email;
    private String remark;
    private String photoUrl;
    // 1 可用, 0 禁用
    private Integer available;
    private Long orgaId;
    // 上级用户
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private Long pUserId;
    private Long auditUserId;
    private Long verifyStatus;
    private Long firstVerifyUser;
    private Long secondVerifyUser;
    private Integer spareStatus;
    private Double sendQuota;
    private Integer sendQuotaType;
    private Long specialChannel;
    private String sendChannel;
    // 发送状态: 1 停发 (机构费用超预算), 0 正常
    private Integer sendStatus;
    private String oaLoginName;

    /**
     * Written by hand because Lombok would generate getPUserId, which JavaBeans introspection
     * reads as property PUserId rather than pUserId.
     */
    public Long getpUserId() {
        return pUserId;
    }

    /**
     * This paired setter keeps the property name pUserId for binding.
     */
    public void setpUserId(Long pUserId) {
        this.pUserId = pUserId;
    }
}
