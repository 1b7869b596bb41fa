/*
 * Password reset mapper holding at most the record found by user id, with save, update and delete.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.PasswordResetting;

/**
 * <p>
 * 功能描述: 密码重置Dao
 * <p>
 */
public interface IPasswordResettingDao {
    PasswordResetting findByUserId(Long id);

    void save(PasswordResetting passwordResetting);

    void update(PasswordResetting passwordResetting);

    void delete(PasswordResetting passwordResetting);
}
