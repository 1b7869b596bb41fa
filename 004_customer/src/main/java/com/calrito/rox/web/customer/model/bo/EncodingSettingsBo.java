package com.calrito.rox.web.customer.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;
import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotEmpty;

import java.util.List;

/**
 * Encoding settings request: page, detail, add, update or delete.
 */
@Getter
@Setter
public class EncodingSettingsBo extends PageBo {
    private List<Long> id;
    @NotEmpty(message = "编码不能为空")
    private String code;
}
