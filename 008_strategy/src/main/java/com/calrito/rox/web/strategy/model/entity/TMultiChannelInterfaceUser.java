/*
 * Interface user record holding login data, status, remark, incObj, the manager's contact details,
 * a multichannel flag, an interface type and a showTop date. TMultiChnnlUsersBo extends it to add
 * paging and IP data.
 */
package com.calrito.rox.web.strategy.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;
import java.util.Date;
import lombok.Getter;
import lombok.Setter;

/**
 * 多渠道接口用户。
 */
@Getter
@Setter
public class TMultiChannelInterfaceUser extends BaseEntity {
    private String name;
    private String userName;
    private String password;
    private Short status;
    private String remark;
    private String incObj;
    private String managerUser;
    private String managerTell;
    private String managerEmail;
    private Short multiChannelSms;
    private Long interfaceType;
    private Date showTop;

}
