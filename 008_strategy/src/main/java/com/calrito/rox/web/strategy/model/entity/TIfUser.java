/*
 * Interface user entity with login data, status flags, three numbered available and title pairs,
 * an interface type, a remark and filter settings, tied to its parent multichannel user.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 透明渠道接口用户，属于一个多渠道接口用户（tMultiChnlUserId）。
 */
@Getter
@Setter
public class TIfUser extends BaseEntity {
    /**
     * Lombok would generate getTMultiChnlUserId for this field, so its accessors are turned off
     * and written by hand below to keep the property name tMultiChnlUserId.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private Long tMultiChnlUserId;
    private String name;
    private String userName;
    private String password;
    private Long status;
    private Short smsIfUserStatus;
    private Short available1;
    private Short available2;
    private Short available3;
    private String title1;
    private String title2;
    private String title3;
    private Long interfaceType;
    private String remark;
    private Short returnStatus;
    private Long specChannelType;
    private Long repeatFilter;

    public Long gettMultiChnlUserId() {
        return tMultiChnlUserId;
    }

    public void settMultiChnlUserId(Long tMultiChnlUserId) {
        this.tMultiChnlUserId = tMultiChnlUserId;
    }
}
