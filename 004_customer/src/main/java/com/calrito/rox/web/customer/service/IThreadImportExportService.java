/*
 * Adds no methods, so this service is exactly the ICommonThreadImpExpService contract under this
 * package.
 */
package com.calrito.rox.web.customer.service;

import com.calrito.rox.web.common.service.ICommonThreadImpExpService;

public interface IThreadImportExportService extends ICommonThreadImpExpService {


}
