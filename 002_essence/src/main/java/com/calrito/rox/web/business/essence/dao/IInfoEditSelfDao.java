/*
 * Declares storage for EditInfoSelf records: single and column lookups, history, paged lists,
 * audit lists and export. Count methods pair with list methods that take the same parameter map,
 * such as getCount with getListByPage and countAuditedWrite with listAuditedWrite. Both a physical
 * delete and a logical delete exist.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.EditInfoSelf;

import java.util.List;
import java.util.Map;

public interface IInfoEditSelfDao {

    /**
     * Returns a single record for the id, or possibly null when none matches.
     */
    EditInfoSelf find(Long id);

    List<EditInfoSelf> findByColumnId(Long columnId);

    List<EditInfoSelf> findByHistory(Map<String, Object> paramMap);

    /**
     * The Integer counts here are boxed and may be null, unlike the primitive int returned by
     * countAuditedWrite02.
     */
    Integer countByHistory(Map<String, Object> paramMap);

    void save(EditInfoSelf editInfoSelf);
    
    void update(EditInfoSelf m);
    
    void delete(Long id);

    /**
     * Returns the affected-row count, whereas delete returns nothing.
     */
    int deleteByLogic(Long id);

    Integer getCount(Map<String, Object> paramMap);

    List<EditInfoSelf> getListByPage(Map<String, Object> paramMap);

    List<EditInfoSelf> listWritingAudit(Map<String, Object> paramMap);

    Integer getCountWritingAudit(Map<String, Object> paramMap);

    List<EditInfoSelf> listAuditedWrite(Map<String, Object> paramMap);

    Integer countAuditedWrite(Map<String, Object> paramMap);

    /**
     * Same map argument as countAuditedWrite, but returns a primitive int and declares throws
     * Exception.
     */
    int countAuditedWrite02(Map<String, Object> paramMap) throws Exception;

    /**
     * Supplies the next EditInfoSelf id, separately from save.
     */
    Long getNextId();

    List<EditInfoSelf> getListByExport(Map<String, Object> paramMap);

    Integer countNopassColumnSelf(Map<String, Object> paramMap);
}
