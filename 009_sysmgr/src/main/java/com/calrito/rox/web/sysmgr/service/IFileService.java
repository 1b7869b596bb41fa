/*
 * Adds no methods of its own; it only extends ICommonFileService.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.service.ICommonFileService;

public interface IFileService extends ICommonFileService {


}
