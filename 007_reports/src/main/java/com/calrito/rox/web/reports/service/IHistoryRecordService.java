/*
 * Adds no members of its own, only the inherited date-range check.
 */
package com.calrito.rox.web.reports.service;

public interface IHistoryRecordService extends IBaseService {
	
	
}
