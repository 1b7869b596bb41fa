package com.calrito.rox.web.business.essence.model.bo;

import javax.validation.constraints.NotNull;

import org.springframework.web.multipart.MultipartFile;

import lombok.Getter;
import lombok.Setter;

/**
 * 上传客户文件: a .txt or Excel file of customer codes or mobiles.
 */
@Getter
@Setter
public class CustomerFromFileBo {
    @NotNull(message = "请选择上传文件")
    private MultipartFile file;
}
