package com.calrito.rox.web.reports.quertz.impl;

import com.calrito.rox.web.reports.quertz.ICountCommentService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Bean named countCommentService; its interface declares no methods, and it adds none.
 */
@Service("countCommentService")
public class CountCommentServiceImpl implements ICountCommentService {
    protected static final Logger logger = LoggerFactory.getLogger(CountCommentServiceImpl.class);

}
