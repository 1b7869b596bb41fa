package com.calrito.rox.web.common.model.bo;

import lombok.Getter;
import lombok.Setter;

/**
 * A search form with a name to look for.
 */
@Getter
@Setter
public class BaseSearchBo {
    private String name;
}
