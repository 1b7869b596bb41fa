package com.calrito.rox.web.business.essence.service;

import com.calrito.rox.web.business.essence.model.bo.AnnouncementBo;
import com.calrito.rox.web.common.model.entity.Announcement;

/**
 * 运营公告
 *
 */
public interface IAnnouncementService {


	/**
	 * 创建运营公告
	 * @param announcement
	 * @return
	 */
	Announcement create(AnnouncementBo announcement);
	
}
