/*
 * Turns an AnnouncementBo into an Announcement, stores three of its fields as JSON text, and saves
 * the result through the DAO.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.business.essence.dao.IAnnouncementDao;
import com.calrito.rox.web.business.essence.model.bo.AnnouncementBo;
import com.calrito.rox.web.business.essence.service.IAnnouncementService;
import com.calrito.rox.web.common.model.entity.Announcement;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("announcementService")
public class AnnouncementServiceImpl implements IAnnouncementService{
	
	@Autowired
	private IAnnouncementDao announcementDao;

	@Override
	public Announcement create(AnnouncementBo bo) {
		Announcement announcement = new Announcement();
		// Copies properties with matching names first; the three JSON assignments below overwrite
		// what was copied, so they must come after this call.
		BeanUtils.copyProperties(bo, announcement);
		//指定内码
		announcement.setKeyWord(JSON.toJSONString(bo.getKeyWord()));
		//作者
		announcement.setAuthor(JSON.toJSONString(bo.getAuthor()));
		//股票代码
		announcement.setShareCode(JSON.toJSONString(bo.getShareCode()));
		//保存
		announcementDao.save(announcement);
		// Returns the same instance that was handed to save.
		return announcement;
	}

}
