/*
 * Declares storage for EditInfoWriting records: a stored-procedure call, save, update, audit,
 * deletes, search and paged lists. Counts pair with list methods that share the parameter map:
 * countAuditedWrite with listAuditedWrite, countListHistory with listHistoryWrite and
 * countAdvanceSearch with advanceSearch. Ids for new records come from getNextId.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.EditInfoWriting;

import java.util.List;
import java.util.Map;

public interface IInfoEditWritingDao {
	
	/**
	 * Returns void, so anything the call produces reaches the caller only through the passed map
	 * or through stored data.
	 */
	void callSpSendInfoWrite(Map<String, Object> paramMap);

    void save(EditInfoWriting editInfoWriting);

    void update(EditInfoWriting editInfoWriting);

    List<EditInfoWriting> listWritingAudit(Map<String, Object> paramMap);

    int countWaitSelfWrite(Map<String, Object> paramMap);

    int countNopassWriteInfo(Map<String, Object> paramMap);

    EditInfoWriting findSelfWriteInfo(Long infoWriteId);

    int countAuditedWrite(Map<String, Object> paramMap);

    List<EditInfoWriting> listAuditedWrite(Map<String, Object> paramMap);

    int countListHistory(Map<String, Object> paramMap);

    List<EditInfoWriting> listHistoryWrite(Map<String, Object> paramMap);

    void delete(Long id);

    /**
     * Returns the affected-row count and, unlike delete, declares throws Exception.
     */
    int deleteByLogic(Long id) throws Exception;

    List<EditInfoWriting> advanceSearch(Map<String, Object> paramMap);

    int countAdvanceSearch(Map<String, Object> paramMap);

    Long getNextId();

    /**
     * Takes the whole entity, so the caller fills in the audit fields first.
     */
    void audit(EditInfoWriting editInfoWriting);
}
