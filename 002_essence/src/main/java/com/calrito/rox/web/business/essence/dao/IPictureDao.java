/*
 * Declares storage for Picture records and for the PictureGroup records they belong to. Pictures
 * are found by id, by file path or through the getCount/getListByPage pair. Groups are found by id
 * or name, and getGroupCountById gives how many pictures a group holds. setGroup and
 * updatePictureGroup change picture-to-group links apart from the picture's other fields.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.Picture;
import com.calrito.rox.web.common.model.entity.PictureGroup;

import java.util.List;
import java.util.Map;

public interface IPictureDao {

    List<PictureGroup> findAddGroup();

    void saveGroup(PictureGroup pictureGroup);

    void update(Picture p);

    void delete(Long id);

    void save(Picture obj);

    Picture find(Long id);

    int getCount(Map<String, Object> paramMap);

    List<Picture> getListByPage(Map<String, Object> paramMap);

    /**
     * Looks up by the stored file path; getCountByFileName gives the same match as a count, so
     * callers can check for a path without loading the record.
     */
    Picture findByFileName(String filePath);

    void setGroup(Picture pic);

    PictureGroup findGroupByName(String groupName);

    /**
     * The boxed Integer may be null, so callers must check it before unboxing.
     */
    Integer getGroupCountById(Long id);

    PictureGroup findGroup(Long id);

    void deleteGroup(Long id);

    void updateGroup(PictureGroup pictureGroup);

    /**
     * Takes only an id, so whatever it changes is decided by the mapped statement, not by any
     * passed entity.
     */
    void updatePictureGroup(Long id);

    int getCountByFileName(String filePath);
}
