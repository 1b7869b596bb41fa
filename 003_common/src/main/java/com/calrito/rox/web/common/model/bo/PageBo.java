package com.calrito.rox.web.common.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * Paging request: the page asked for (from 1) and its size.
 */
@Getter
@Setter
public class PageBo {

    private Integer currentPage = 1;

    private Integer pageSize = 10;
}
