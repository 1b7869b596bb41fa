package com.calrito.rox.web.business.essence.model.vo;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 历史资讯接收人: the receivers of one written information, flat (result) or by group.
 */
@Getter
@Setter
public class HistoryCodeMobileVo {
    private Long infoId;
    private Integer isGroup;
    private Integer receiveType;
    private String groupIds;
    private List<String> result;
    private List<Map<String, String>> resultGroup;
}
