/*
 * Declares read-only access to LibInfoExt records: a lookup by id, a column tree, and two
 * count/list pairs. count pairs with listInfoExtByColumnId and countGradeSearch with gradeSearch,
 * each pair taking the same parameter map.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.common.model.entity.LibInfoExt;

import java.util.List;
import java.util.Map;

public interface ILibInfoExtDao {

    LibInfoExt find(Long id);

    /**
     * Returns InfoColumnExt nodes, not LibInfoExt records, for building the column tree.
     */
    List<InfoColumnExt> listColumnExtTree(Map<String, Object> params);
    
    int count(Map<String, Object> paramMap);

    List<LibInfoExt> listInfoExtByColumnId(Map<String, Object> paramMap);

    int countGradeSearch(Map<String, Object> paramMap);

    List<LibInfoExt> gradeSearch(Map<String, Object> paramMap);
}
