/*
 * Interface user option with its id, display name and login name.
 */
package com.calrito.rox.web.strategy.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * 接口用户选项：多渠道接口用户 id 与名称。
 */
@Getter
@Setter
public class TIfUsersVo {
    private Long id;
    private String name;
    private String userName;
}
