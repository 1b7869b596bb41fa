/*
 * Declares create, read, update and delete for InfoColumnSelf records, plus name checks and a
 * count. Lookups go by Long id, by creator id or by a parameter map. validateName and
 * validateNameAndId each return a matching record or null.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.InfoColumnSelf;

import java.util.List;
import java.util.Map;

public interface IInfoColumnSelfDao {

    void save(InfoColumnSelf infoColumn);

    /**
     * The Long argument is a creator id, not a column id.
     */
    List<InfoColumnSelf> listSelfColumn(Long createBy);

    List<InfoColumnSelf> listSelfColumnByAuthority(Map<String, Object> params);

    InfoColumnSelf findOne(Long columnId);

    void update(InfoColumnSelf infoColumn);

    void deleteById(Long columnId);

    /**
     * The map carries both a name and an id, so a check can exclude the record being edited.
     */
    InfoColumnSelf validateNameAndId(Map<String, Object> params);

    InfoColumnSelf validateName(String name);

    /**
     * Declares throws Exception, unlike the other methods here.
     */
    int countInfoColumnSelf(Map<String, Object> paramMap) throws Exception;
}
