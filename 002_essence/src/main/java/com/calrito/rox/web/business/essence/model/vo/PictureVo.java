package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.Picture;

import lombok.Getter;
import lombok.Setter;

/**
 * A picture with the address it is shown from.
 */
@Getter
@Setter
public class PictureVo {
    private Picture picture;
    private String url;
}
