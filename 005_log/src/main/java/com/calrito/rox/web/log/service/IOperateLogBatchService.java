package com.calrito.rox.web.log.service;

public interface IOperateLogBatchService {
	/**
	 * 保存批量操作日志
	 * @param moduleName 模块
	 * @param function 功能
	 * @param accountName 操作者
	 * @param hostIP 操作IP
	 * @param operateType 操作类型
	 * @param operateContent 操作内容
	 * @param params 参数信息 {0},{1},{2}类型
	 * @param batchDetial 批量的详细内容
	 */
	public void saveOperateLogBatch(String moduleName, String function,String accountName, String hostIP,int operateType,
				String operateContent, Object[] params, String batchDetial);
	
	/**
	 * 将数组转换为字符串
	 * 
	 * @param params
	 * @return 以逗号分隔的字符串，数组为空时返回空串
	 */
	public String arrayToString(Object[] params);

}
