package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.CustomerFromFileBo;

public interface IUploadCustomerInfoService {
	
	/**
	 * 读取Excel，将客户信息保存到临时表中
	 * @param bo
	 * @param filePath 文件的路径
	 * @return
	 */
	public String[] uploadFromFile(CustomerFromFileBo bo,String filePath);
	
	
}
