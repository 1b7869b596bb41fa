/*
 * Declares two parameterless steps, execute and setData2Redis, each able to throw.
 */
package com.calrito.rox.web.reports.quertz;

public interface ICountCostDetailWarnService {

    public void execute() throws Exception;


    public void setData2Redis() throws Exception;
}
