package com.calrito.rox.web.strategy.model.bo;

import java.util.Date;
import java.util.List;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;

/**
 * 多渠道接口用户列表行（含客户端 IP 与完整配置）；也作列表的分页条件。
 */
@Getter
@Setter
public class TMultiChnnlUsersBo extends PageBo {
    private Long id;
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
    private Date unitedCreateDate;
    private List<String> ipStrs;
    private TIfUserBo ifuserBo;
}
