/*
 * Builds one log record for a batch operation and hands it to the DAO's batch save. The {n}
 * placeholders in the content template are filled from params, and the details field is that
 * filled content with the batch detail text appended. arrayToString joins parameter values with
 * commas for callers that need them as one string.
 */
package com.calrito.rox.web.log.service.impl;

import com.calrito.rox.web.common.model.entity.OperateLog;
import com.calrito.rox.web.common.util.WebCommonUtils;
import com.calrito.rox.web.log.dao.IOperateLogDao;
import com.calrito.rox.web.log.service.IOperateLogBatchService;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 批量日志服务
 */

@Service("operateLogServiceBatch")
public class OperateLogBatchServiceImpl implements IOperateLogBatchService {

	@Autowired
	private IOperateLogDao operateLogDao;

	public OperateLogBatchServiceImpl() {
	}

	@Override
	public void saveOperateLogBatch(String moduleName, String function,
			String accountName, String hostIP, int operateType,
			String operateContent, Object[] params, String batchDetial) {
		operateContent = fillStringByArgs(operateContent, params);
		OperateLog log = new OperateLog();
		log.setHostIp(hostIP);
		log.setModule(moduleName);
		log.setOperateContent(operateContent);
		log.setOperateId(operateType + 0);
		log.setFunction(function);
		log.setOperateDate(new Date());
		log.setUserId(accountName);
		log.setId(WebCommonUtils.getUUID());
		// Example: content "deleted {0} users" with params {3} and batchDetial ":a,b,c" stores
		// details "deleted 3 users:a,b,c".
		log.setOperateDetails(operateContent + batchDetial);
		operateLogDao.saveOperateLogBatch(log);
	}

	private String fillStringByArgs(String content, Object[] args) {
		// Only single-digit indices match, so {0} to {9} are replaced and {10} is left as it is;
		// replace swaps every occurrence of the placeholder at once, and an index at or past
		// args.length throws ArrayIndexOutOfBoundsException.
		Matcher m = Pattern.compile("\\{(\\d)\\}").matcher(content);
		while (m.find()) {
			content = content.replace(m.group(), args[Integer.valueOf(
					m.group(1)).intValue()].toString());
		}
		return content;
	}

	@Override
	public String arrayToString(Object[] parmas) {
		 StringBuffer buffer = new StringBuffer(); 
		 if(parmas==null || parmas.length==0){
			return "";
		 }
		  // Example: for [1, 2, 3] the loop appends "1," and "2," and the last element then gives
		  // "1,2,3"; a one-element array skips the loop.
		  for (int i=0;i<parmas.length-1;i++ ) {
			  buffer.append(parmas[i]);
			  buffer.append(",");
		  }
		  //避免加上没必要的逗号
		  buffer.append(parmas[parmas.length-1]);
		return buffer.toString();
	}

}
