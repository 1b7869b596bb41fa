package com.calrito.rox.web.customer.model.bo.upload;

import lombok.Getter;
import lombok.Setter;

/**
 * A checked import row ready to insert, with its owner and synchronous flag.
 */
@Getter
@Setter
public class UploadAddCustomerViewBo extends UploadCustomerViewBo {
    private Long orgaId;
    private Long userId;
    private Short synchronous;
}
