/*
 * Defines one no-argument execute job that may throw any checked exception.
 */
package com.calrito.rox.web.sysmgr.quertz;

public interface IOrgaCountCostMonthService {

    public void execute() throws Exception;

}
