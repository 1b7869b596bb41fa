/*
 * Defines one no-argument execute job that may throw any checked exception.
 */
package com.calrito.rox.web.sysmgr.quertz;

public interface IDropUserTempJobService {

    public void execute() throws Exception;

}
