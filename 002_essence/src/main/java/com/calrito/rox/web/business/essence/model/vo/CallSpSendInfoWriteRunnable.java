/*
 * Sends one self-written info item from a task: call the three setters first, then run(). run()
 * looks up the infoEditWritingDao bean and passes the id, user code and organisation code to
 * callSpSendInfoWrite in a map. It then logs success or failure from the result entry the DAO
 * leaves in that map. Every exception is caught and logged, so run() never throws to the thread
 * running it.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.business.essence.dao.IInfoEditWritingDao;
import com.calrito.rox.web.business.essence.util.SpringContextUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//调用自写资讯存储过程发送自写资讯
public class CallSpSendInfoWriteRunnable implements Runnable {
    public static final Logger logger = LoggerFactory.getLogger(CallSpSendInfoWriteRunnable.class);
    /**
     * This is a primitive long, so an id that was never set is sent and logged as 0.
     */
    private long InfoWriteId;
	private String userCode;
	private String orgaCode;
    
	@Override
	public void run() {
		try {
			logger.error("自写资讯ID："+InfoWriteId+" userCode:"+userCode+" orgaCode:"+orgaCode+" 发送DB接口开始!");
			Map<String, Object> map = new HashMap<String, Object>();
	        IInfoEditWritingDao infoEditWritingDao = (IInfoEditWritingDao) SpringContextUtil.getBean("infoEditWritingDao");
        	map.put("INFOWRITEID",InfoWriteId);
        	map.put("USERCODE",userCode);
        	map.put("ORGACODE",orgaCode);
        	// Seeds the result key so the read after the call finds an entry; if the DAO writes
        	// nothing back, the empty string stays and the send is logged as failed.
        	map.put("result","");
        	infoEditWritingDao.callSpSendInfoWrite(map);
        	String resultInt = map.get("result").toString();
        	// A number above zero, e.g. "1", counts as success; "0", a negative or a blank value
        	// takes the else branch, and a non-numeric value throws NumberFormatException, which
        	// the catch below logs.
        	if(StringUtils.isNotBlank(resultInt) && Integer.valueOf(resultInt).intValue()>0) {
        		logger.info("自写资讯ID："+InfoWriteId+" userCode:"+userCode+" orgaCode:"+orgaCode+" 发送DB接口成功!");
        	}else {
                logger.info("自写资讯ID："+InfoWriteId+" userCode:"+userCode+" orgaCode:"+orgaCode+" 发送DB接口失败!");
        	}
	        logger.info("自写资讯ID："+InfoWriteId+" userCode:"+userCode+" orgaCode:"+orgaCode+" 发送DB接口结束!");
		} catch (Exception e) {
            logger.error("自写资讯ID："+InfoWriteId+" userCode:"+userCode+" orgaCode:"+orgaCode+" 发送DB接口失败!",e);
		}		
	}

	public long getInfoWriteId() {
		return InfoWriteId;
	}

	public void setInfoWriteId(long infoWriteId) {
		InfoWriteId = infoWriteId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getOrgaCode() {
		return orgaCode;
	}

	public void setOrgaCode(String orgaCode) {
		this.orgaCode = orgaCode;
	}
	
}
