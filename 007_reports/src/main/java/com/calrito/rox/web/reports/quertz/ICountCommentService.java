/*
 * Method-less interface; CountCommentServiceImpl implements it without adding behaviour.
 */
package com.calrito.rox.web.reports.quertz;

public interface ICountCommentService {}
