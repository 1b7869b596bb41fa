/*
 * Declares storage for EditInfoFile records and their EditInfoFileList children, plus audit,
 * logical delete and counts. Counts pair with list methods that share the parameter-map shape:
 * countWaitAudit with listWaitAudit, countAudited with listAudited and getHistoryCount with
 * listHistoryInfoFile. Ids for the parent and for child rows come from the two separate getNext
 * methods.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.EditInfoFile;
import com.calrito.rox.web.common.model.entity.EditInfoFileList;

import java.util.List;
import java.util.Map;

public interface IInfoEditFileDao {

    void save(EditInfoFile editInfoFile);

    void saveFileList(EditInfoFileList editInfoFileList);

    void update(EditInfoFile editInfoFile);

    void updateFileList(EditInfoFileList editInfoFileList);

    /**
     * Takes the whole EditInfoFile, so the caller sets the audit fields on the object before
     * passing it.
     */
    void audit(EditInfoFile editInfoFile);

    EditInfoFile getEditInfoFileById(Long id);

    /**
     * Children are fetched by the parent's info id and returned as a list, which can be empty.
     */
    List<EditInfoFileList> getEditInfoFileListByInfoId(Long infoId);

    /**
     * Supplies the next EditInfoFile id, separately from save.
     */
    Long getNextId();

    /**
     * Supplies ids for EditInfoFileList rows, separately from the parent id sequence.
     */
    Long getNextFileId();

    int countWaitAudit(Map<String, Object> paramMap);

    int countAudited(Map<String, Object> paramMap);

    List<EditInfoFile> listWaitAudit(Map<String, Object> paramMap);

    List<EditInfoFile> listAudited(Map<String, Object> paramMap);

    int getHistoryCount(Map<String, Object> paramMap);

    List<EditInfoFile> listHistoryInfoFile(Map<String, Object> paramMap);

    /**
     * The int result is the affected-row count, so 0 tells the caller nothing matched.
     */
    int deleteByLogic(Long infoId);

    int countNopassInfoFile(Map<String, Object> paramMap);
}
