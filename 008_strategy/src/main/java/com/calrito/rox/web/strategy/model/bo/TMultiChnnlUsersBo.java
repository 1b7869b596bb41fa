/*
 * Extends the interface user entity with paging defaults (page 1, size 10), the user's IP strings
 * and its TIfUserBo configuration.
 */
package com.calrito.rox.web.strategy.model.bo;

import java.util.List;

import com.calrito.rox.web.strategy.model.entity.TMultiChannelInterfaceUser;
import lombok.Getter;
import lombok.Setter;

/**
 * 多渠道接口用户列表行（含客户端 IP 与完整配置）；也作列表的分页条件。
 */
@Getter
@Setter
public class TMultiChnnlUsersBo extends TMultiChannelInterfaceUser {
    private Integer currentPage = 1;
    private Integer pageSize = 10;
    private List<String> ipStrs;
    private TIfUserBo ifuserBo;
}
