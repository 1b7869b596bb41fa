/*
 * Manages a picture library. Image files are saved, renamed and deleted through the common file
 * service, while picture records and picture groups are kept through the picture DAO. Listing
 * pages through pictures, optionally filtered by group, and attaches a download URL to each one.
 * Renames keep the file extension fixed and file names unique among pictures, and group names are
 * kept unique.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IPictureDao;
import com.calrito.rox.web.business.essence.model.bo.PictureBo;
import com.calrito.rox.web.business.essence.model.bo.PictureGroupBo;
import com.calrito.rox.web.business.essence.model.vo.PictureGroupVo;
import com.calrito.rox.web.business.essence.model.vo.PictureVo;
import com.calrito.rox.web.business.essence.service.IPictureService;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Picture;
import com.calrito.rox.web.common.model.entity.PictureGroup;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonFileService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pictureService")
public class PictureServiceImpl implements IPictureService {

    @Autowired
    private IPictureDao pictureDao;

    @Autowired
    private ICommonFileService fileService;

    @Override
    public PagerVo<PictureVo> getPage(PictureBo bo) {
        // Page number and size come straight from the request; the filter map starts empty, so
        // without a group id every picture is counted and listed.
        PagerVo<PictureVo> pagerVo = new PagerVo<PictureVo>(bo.getCurrentPage(), bo.getPageSize());
        // 设置查询map条件
        Map map = new HashMap();
        if (null != bo.getGroupId()) {
            map.put("groupId", bo.getGroupId());
        }
        // The total is counted with the filter only, before any paging keys are added, so it
        // covers all matching pictures rather than one page.
        int total = pictureDao.getCount(map);
        pagerVo.setTotal(total);
        // 获取分页查询map
        map = pagerVo.getMap(map);
        // 分页查询
        List<Picture> list = pictureDao.getListByPage(map);
        // When the requested page lies past the last one, for example page 3 after its only
        // picture was deleted, the query is repeated once for page 2 with the same total; it steps
        // back only one page.
        if (list.isEmpty() && null != bo.getCurrentPage() && bo.getCurrentPage() > 1) {
            pagerVo = new PagerVo<PictureVo>(bo.getCurrentPage() - 1, bo.getPageSize());
            pagerVo.setTotal(total);
            map = pagerVo.getMap(map);
            list = pictureDao.getListByPage(map);
        }
        // 组装pagerVo
        List<PictureVo> data = new ArrayList<PictureVo>();
        for (Picture picture : list) {
            PictureVo vo = new PictureVo();
            vo.setPicture(picture);
            // The URL is built from the request's base file path and the picture's stored path,
            // with one file service call per picture.
            vo.setUrl(fileService.downLoadFile(bo.getFilePath(), picture.getFilePath()));
            data.add(vo);
        }
        pagerVo.setData(data);
        return pagerVo;
    }

    @Override
    public Picture find(Long id) {
        return pictureDao.find(id);
    }

    @Override
    public Picture add(PictureBo bo) {
        Picture picture = new Picture();
        // 调用业务方法，文件上传
        String path = fileService.saveFile(bo.getFile(), "/PICTURE_LIB");
        picture.setFilePath(path);
        // 从返回文件路径中获取文件名称
        picture.setFileName(getFileName(path));
        picture.setGroupId(bo.getGroupId());

        pictureDao.save(picture);
        return picture;
    }

    /**
     * Takes the text after the last slash, so "/PICTURE_LIB/a.png" gives "a.png"; a path with no
     * slash is returned whole because lastIndexOf yields -1 and the substring starts at 0.
     */
    private String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    @Override
    public void modify(PictureBo bo) {
        // The id arrives as a list and only its first element is renamed; a null or empty list
        // goes to the else branch and is rejected.
        if (null != bo.getId() && !bo.getId().isEmpty()) {
            if (StringUtils.isEmpty(bo.getFileName())) {
                throw new RoxException("图片文件名不能为空");
            } else {
                Picture pictureData = pictureDao.findByFileName(bo.getFileName());
                // A match that is the same picture is allowed, so saving a picture under its
                // current name passes.
                if(pictureData != null && pictureData.getId().longValue() != bo.getId().get(0).longValue()) {
                    throw new RoxException("\"" + bo.getFileName() + "\"已经存在，请试其他名称");
                }
            }
            Picture picture = pictureDao.find(bo.getId().get(0));
            // The stored extension keeps its dot: "cat.jpg" gives ".jpg".
            String oldFileType = picture.getFileName().substring(picture.getFileName().lastIndexOf(".", picture.getFileName().length()));
            // 若未包含文件类型，则重新设置文件名
            if (!bo.getFileName().contains(".")) {
                // A new name without a dot inherits the old extension, so "dog" becomes "dog.jpg";
                // because the name changed, uniqueness is checked again for the completed name.
                bo.setFileName(bo.getFileName() + oldFileType);
                Picture namedData = pictureDao.findByFileName(bo.getFileName());
                if (namedData != null && namedData.getId().longValue() != bo.getId().get(0).longValue()) {
                    throw new RoxException("\"" + bo.getFileName() + "\"已经存在，请试其他名称");
                }
            }
            // A name that has a dot must keep the old extension: renaming "cat.jpg" to "dog.png"
            // compares ".jpg" with ".png" and throws before the file is touched.
            String newFileType = bo.getFileName().substring(bo.getFileName().lastIndexOf(".", bo.getFileName().length()));
            // 修改后文件类型与原有文件类型不一致时，抛出异常
            if (!oldFileType.equals(newFileType)) {
                throw new RoxException("文件后缀名不能修改");
            }

            // modifyFileName返回文件路径
            String path = fileService.modifyFileName(picture.getFilePath(), bo.getFileName());
            // The renamed file's path returned by the file service is the source for both the
            // saved name and the saved path, so the record follows the actual file.
            picture.setFileName(getFileName(path));
            picture.setFilePath(path);
            pictureDao.update(picture);
        } else {
            throw new RoxException("没有传入ID");
        }
    }

    @Override
    public void remove(Long id) {
        Picture picture = pictureDao.find(id);
        // The stored file is deleted first, using the path read from the record, and only then is
        // the record removed.
        fileService.deleteFile(picture.getFilePath());
        pictureDao.delete(id);
    }

    @Override
    public List<PictureGroup> getAllGroup() {
        return pictureDao.findAddGroup();
    }

    @Override
    public void addGroup(PictureGroupBo bo) {
        // Any existing group with the same name blocks the insert.
        PictureGroup group1 = pictureDao.findGroupByName(bo.getName());
        if (group1 != null) {
            throw new RoxException("您输入的分组名称已经存在，请换其他分组名试试");
        }
        PictureGroup group = new PictureGroup();
        group.setName(bo.getName());
        pictureDao.saveGroup(group);
    }

    @Override
    public void changeGroup(Picture picture) {
        pictureDao.setGroup(picture);
    }

    @Override
    public List<PictureGroupVo> getGroupListWithCount(List<PictureGroup> list) {
        List<PictureGroupVo> l = new ArrayList<PictureGroupVo>();
        // One count query is issued per group, so the cost grows with the length of the list.
        for (PictureGroup pictureGroup : list) {
            PictureGroupVo vo = new PictureGroupVo();
            vo.setCount(pictureDao.getGroupCountById(pictureGroup.getId()));
            vo.setPictureGroup(pictureGroup);
            l.add(vo);
        }
        return l;
    }

    @Override
    public PictureGroup findGroupById(Long id) {
        return pictureDao.findGroup(id);
    }

    @Override
    public void deleteGroup(Long id) {
        // Pictures are updated by the group id first, while the group row still exists, and the
        // group row is deleted afterwards.
        pictureDao.updatePictureGroup(id);
        pictureDao.deleteGroup(id);
    }

    @Override
    public void updateGroup(PictureGroupBo bo) {
        PictureGroup group = pictureDao.findGroupByName(bo.getName());
        // A group may keep its own name; only a name held by a different group is rejected.
        if (null != group && group.getId().longValue() != bo.getId().longValue()) {
            throw new RoxException("分组名称“" + bo.getName() + "”已经存在");
        }
        // A new entity carrying only the id and the name is passed to the update.
        PictureGroup group1 = new PictureGroup();
        group1.setName(bo.getName());
        group1.setId(bo.getId());
        pictureDao.updateGroup(group1);
    }

    @Override
    public int getCountByFileName(String fileName) {
        return pictureDao.getCountByFileName(fileName);
    }
}
