/*
 * Declares create, read, update and delete for LibInfoSelf records, plus counts, lists and a title
 * check. count pairs with listInfomationByColumnId. countLibInfoColumnSelf pairs with
 * selectInfoColumnSelf, and both of those declare throws Exception.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.LibInfoSelf;

import java.util.List;
import java.util.Map;

public interface ILibInfoSelfDao {

    LibInfoSelf find(Long id);

    void delete(Long id);

    void save(LibInfoSelf infoSelf);

    void update(LibInfoSelf infoSelf);
    
    List<LibInfoSelf> listInfomationByColumnId(Map<String, Object> paramMap);

    int count(Map<String, Object> paramMap);

    /**
     * Returns the matching record, so a null result means the title in params is unused.
     */
    LibInfoSelf validateTitle(Map<String, Object> params);

    int countLibInfoColumnSelf(Map<String, Object> paramMap) throws Exception;

    /**
     * The parameter is named map here, but it has the same String-keyed shape as paramMap
     * elsewhere.
     */
    List<LibInfoSelf> selectInfoColumnSelf(Map<String, Object> map) throws Exception;
}
