package com.calrito.rox.web.business.essence.model.bo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告: the form of a new announcement; the three lists are stored as JSON text.
 */
@Getter
@Setter
public class AnnouncementBo {
    private String title;
    private String content;
    /** 指定内码 */
    private List<String> keyWord;
    /** 作者 */
    private List<String> author;
    /** 股票代码 */
    private List<String> shareCode;
}
