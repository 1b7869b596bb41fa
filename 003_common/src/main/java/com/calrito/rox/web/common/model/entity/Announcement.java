package com.calrito.rox.web.common.model.entity;

import com.calrito.rox.web.common.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告: an announcement; keyWord, author and shareCode hold JSON lists.
 */
@Getter
@Setter
public class Announcement extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    private String keyWord;
    private String author;
    private String shareCode;
}
