/*
 * Dictionary mapper: paged listing through getCount and getListByPage on the same parameter map,
 * lookup by code or id, and save, update and delete.
 */
package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.Dictionary;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能描述: 数据字典Dao
 * <p>
 */
public interface IDictionaryDao {
    int getCount(Map parmMap);

    List<Dictionary> getListByPage(Map parmMap);

    Dictionary getByCode(String code);

    void save(Dictionary dic);

    void update(Dictionary dic);

    void delete(Long dicId);

    Dictionary find(Long dicId);
}
