/*
 * Contract for a parameterless job run that may throw any Exception.
 */
package com.calrito.rox.web.reports.quertz;

public interface ICountCostDetailService {

    public void execute() throws Exception;
}
