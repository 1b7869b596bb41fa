package com.calrito.rox.web.reports.service.impl;

import com.calrito.rox.web.reports.service.IHistoryRecordService;

import org.springframework.stereotype.Service;

/**
 * 历史记录 - 服务层实现
 */
@Service("historyRecordService")
public class HistoryRecordServiceImpl extends BaseServiceImpl implements IHistoryRecordService {

}
