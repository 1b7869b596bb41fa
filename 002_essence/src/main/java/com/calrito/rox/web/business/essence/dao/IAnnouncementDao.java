/*
 * Declares a single write operation that stores an Announcement entity supplied by the caller.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.Announcement;

public interface IAnnouncementDao {
    void save(Announcement obj);
}
