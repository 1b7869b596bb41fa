package com.calrito.rox.web.business.essence.model.bo;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.web.multipart.MultipartFile;

import com.calrito.rox.web.common.model.bo.PageBo;

import lombok.Getter;
import lombok.Setter;

/**
 * 图片库: a picture upload, rename or move (ids of the pictures acted on) and the page filter.
 */
@Getter
@Setter
public class PictureBo extends PageBo {
    private List<Long> id;
    @NotNull(message = "请选择上传图片")
    private MultipartFile file;
    private String fileName;
    /** 图片访问的本地目录 */
    private String filePath;
    private Long groupId;
}
