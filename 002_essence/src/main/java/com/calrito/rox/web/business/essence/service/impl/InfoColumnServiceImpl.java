/*
 * Manages information columns: creating, editing and deleting them, linking each column to the
 * users and organisations allowed to use it, and building the zTree node lists shown to the front
 * end. Persistence goes through columnDao, which receives link rows as lists of maps keyed
 * columnId plus userId or orgaId, and in the 02 variants also isParent. The add/modify pair links
 * users and organisations to the column alone and always includes the operator and user 1.
 * add02/modify02 also copy the chosen users and organisations onto every parent column listed in
 * treeParentId. The tree methods mark nodes checked or open from stored links or from a requested
 * node id.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.IInfoColumnDao;
import com.calrito.rox.web.business.essence.dao.IInfoEditSelfDao;
import com.calrito.rox.web.business.essence.model.bo.InfoColumnBo;
import com.calrito.rox.web.business.essence.model.vo.InfoColumnVo;
import com.calrito.rox.web.business.essence.service.IInfoColumnService;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.ColumnBelong;
import com.calrito.rox.web.common.model.entity.EditInfoSelf;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoColumnOrga;
import com.calrito.rox.web.common.model.entity.InfoColumnUser;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.service.ICommonUserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Registered under the bean name columnService, so injection by that name resolves to this class.
 */
@Service("columnService")
public class InfoColumnServiceImpl implements IInfoColumnService {
    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * User id that add and modify always link to the column, and that they skip in the submitted
     * user list so it is inserted only once.
     */
    public static final Long SUPER_USER_ID = 1L;

    @Autowired
    private IInfoColumnDao columnDao;
    @Autowired
    private ICommonUserService userService;

    /**
     * Only remove uses this, to refuse deleting a column that still has entries returned by
     * findByColumnId.
     */
    @Autowired
    private IInfoEditSelfDao infoEditSelfDao;

    /**
     * Builds the edit-form view: the column itself, the lists from findColumnBelong and
     * findColumnByType, and the organisation/user tree with this column's linked nodes
     * pre-checked.
     */
    @Override
    public InfoColumnVo find(Long id) {
        InfoColumnVo vo = new InfoColumnVo();

        InfoColumn infoColumn = columnDao.find(id);
        vo.setInfoColumn(infoColumn);

        List<ColumnBelong> columnBelongs = columnDao.findColumnBelong();
        vo.setColumnBelongs(columnBelongs);

        List<InfoColumn> pInfoColumns = columnDao.findColumnByType();
        vo.setpInfoColumns(pInfoColumns);

        ZTreeBo zTreeBo = new ZTreeBo();
        zTreeBo.setIncludeUser(true);

        List<ZTreeNode> zTreeNodes = userService.listZTreeByStatus(zTreeBo);
        List<ZTreeNode> list = new ArrayList<>();
        List<InfoColumnOrga> infoColumnOrgas = columnDao.findInfoColumnOrgaByColumnId(id);
        List<InfoColumnUser> infoColumnUsers = columnDao.findInfoColumnUserByColumnId(id);
        String orgaId = "";
        String userId = "";
        // Each tree node is tested against every stored link: an organisation link with orgaId 5
        // checks the node whose id is ORGA_5, and a user link with userId 7 checks USER_7. Nodes
        // are never unchecked here, and every node is copied into the result whether it matched or
        // not.
        for (ZTreeNode z : zTreeNodes) {
            for (InfoColumnOrga o : infoColumnOrgas) {
                orgaId = "ORGA_" + o.getOrgaId();
                if ((orgaId).equals(z.getId())) {
                    z.setChecked(true);
                }
            }

            for (InfoColumnUser u : infoColumnUsers) {
                userId = "USER_" + u.getUserId();
                if ((userId).equals(z.getId())) {
                    z.setChecked(true);
                }
            }
            list.add(z);
        }
        vo.setzTreeNodes(list);
        return vo;
    }

    @Override
    public InfoColumn add02(InfoColumnBo bo) {
        // Any column returned by findByName for this name aborts creation before anything is
        // written.
        InfoColumn valColumn = columnDao.findByName(bo.getColumnName());
        if (valColumn != null) {
            throw new RoxException("栏目" + bo.getColumnName() + "已存在");
        }

        InfoColumn column = new InfoColumn();
        BeanUtils.copyProperties(bo, column);
        // A non-zero isTop stamps showTop with the current time and zero clears it, so showTop is
        // set only on top columns.
        if (column.getIsTop() != 0) {
            column.setShowTop(new Date());
        } else {
            column.setShowTop(null);
        }

        // The link rows below use column.getId(), so they depend on save having assigned the id.
        columnDao.save(column);

        // 父栏目IDS
        String treeParentIdStr = bo.getTreeParentId();
        List<Long> pColumnList = new ArrayList<>();
        // treeParentId is a comma-separated id list and must not be null; empty pieces are
        // dropped, so "3,,7," yields [3, 7], while a non-numeric piece throws
        // NumberFormatException before any link is written.
        String[] array = treeParentIdStr.split(",");
        for (String pId : array) {
            if (!StringUtils.isEmpty(pId)) {
                pColumnList.add(Long.valueOf(Long.parseLong(pId)));
            }
        }

        // A failure while writing user or organisation links is logged and reported to the
        // caller as a RoxException.
        try {
            saveColumnUsers(bo.getUserIds(), column.getId(), pColumnList);
            saveColumnOrgas(bo.getOrgaIds(), column.getId(), pColumnList);
        } catch (Exception e) {
            logger.error("<== 栏目管理，保存栏目对应的机构或用户数据，异常", e);
            e.printStackTrace();
            throw new RoxException("保存栏目对应的机构或用户数据异常");
        }
        return column;
    }

    /**
     * Builds one batch for saveInfoColumnUser: for each non-null parent id and each non-null user
     * a row with isParent yes, then one row per non-null user for the column itself with isParent
     * no. With parents [3, 7] and users [10, 11] that is four parent rows followed by two own
     * rows. A null or empty user list writes nothing, even when parents are given.
     */
    private void saveColumnUsers(List<Long> userIds, Long columnId, List<Long> columnParentId) throws Exception {
        if (userIds != null && !userIds.isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            Map<String, Object> map = null;

            Map<String, Object> map02 = null;
            for (Long pColumnId : columnParentId) {
                if (null != pColumnId) {
                    for (Long userId : userIds) {
                        if (null != userId) {
                            map02 = new HashMap<String, Object>();
                            map02.put("columnId", pColumnId);
                            map02.put("userId", userId);
                            map02.put("isParent", EnumConstant.ColumnIsParent.yes.getValue());
                            list.add(map02);
                        }
                    }
                }
            }

            for (Long userId : userIds) {
                if (null != userId) {
                    map = new HashMap<String, Object>();
                    map.put("columnId", columnId);
                    map.put("userId", userId);
                    map.put("isParent", EnumConstant.ColumnIsParent.no.getValue());
                    list.add(map);
                }
            }

            columnDao.saveInfoColumnUser(list);
        }
    }

    /**
     * Mirrors saveColumnUsers with orgaId as the key and saveInfoColumnOrga as the target, so the
     * same row counts apply; an empty parent list yields only the column's own rows.
     */
    private void saveColumnOrgas(List<Long> orgaIds, Long columnId, List<Long> columnParentIds) throws Exception {
        if (orgaIds != null && !orgaIds.isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            Map<String, Object> map = null;

            Map<String, Object> map02 = null;
            for (Long pColumnId : columnParentIds) {
                if (null != pColumnId) {
                    for (Long orgaId : orgaIds) {
                        if (null != orgaId) {
                            map02 = new HashMap<String, Object>();
                            map02.put("columnId", pColumnId);
                            map02.put("orgaId", orgaId);
                            map02.put("isParent", EnumConstant.ColumnIsParent.yes.getValue());
                            list.add(map02);
                        }
                    }
                }
            }

            for (Long orgaId : orgaIds) {
                if (null != orgaId) {
                    map = new HashMap<String, Object>();
                    map.put("columnId", columnId);
                    map.put("orgaId", orgaId);
                    map.put("isParent", EnumConstant.ColumnIsParent.no.getValue());
                    list.add(map);
                }
            }

            columnDao.saveInfoColumnOrga(list);
        }
    }

    /**
     * Uses the same name check, top handling and save as add02, but links users and organisations
     * to the new column only, with no parent rows and no isParent key.
     */
    @Override
    public InfoColumn add(InfoColumnBo bo) {
        InfoColumn valColumn = columnDao.findByName(bo.getColumnName());
        if (valColumn != null) {
            throw new RoxException("栏目" + bo.getColumnName() + "已存在");
        }

        InfoColumn column = new InfoColumn();
        BeanUtils.copyProperties(bo, column);
        if (column.getIsTop() != 0) {
            column.setShowTop(new Date());
        } else {
            column.setShowTop(null);
        }

        columnDao.save(column);

        // 操作人对栏目的原子权限
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        // Submitted users are copied except the operator and user 1, which are appended afterwards
        // so each appears once: operator 5 with users [5, 8, 1] gives rows for 8, then 5, then 1.
        // bo.getUserIds() must not be null here, unlike in add02.
        for (Long userId : bo.getUserIds()) {
            map = new HashMap<String, Object>();
            // 如果操作人勾选授权，则不保存到此
            if (userId.longValue() == bo.getCurrentUser().getUser().getId().longValue()
                    || userId.longValue() == SUPER_USER_ID.longValue()) {
                continue;
            }

            map.put("columnId", column.getId());
            map.put("userId", userId);
            list.add(map);
        }

        // The operator gets its own row unless it is user 1, which the unconditional row below
        // already covers.
        if (bo.getCurrentUser().getUser().getId().longValue() != SUPER_USER_ID.longValue()) {
            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("columnId", column.getId());
            map2.put("userId", bo.getCurrentUser().getUser().getId());
            list.add(map2);
        }

        // 默认授权给超级管理员
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("columnId", column.getId());
        map3.put("userId", SUPER_USER_ID);
        list.add(map3);

        columnDao.saveInfoColumnUser(list);

        // 保存机构
        if (bo.getOrgaIds() != null && !bo.getOrgaIds().isEmpty()) {
            List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
            Map<String, Object> map1 = null;
            for (Long orgaId : bo.getOrgaIds()) {
                map1 = new HashMap<String, Object>();
                map1.put("columnId", column.getId());
                map1.put("orgaId", orgaId);
                list1.add(map1);
            }
            columnDao.saveInfoColumnOrga(list1);
        }
        return column;
    }

    /**
     * Updates a column and rebuilds its links from scratch: the old user and organisation links of
     * the column and of each listed parent are deleted before saveColumnUsers and saveColumnOrgas
     * write the new set.
     */
    @Override
    public void modify02(InfoColumnBo bo) {
        // A column found by this name is accepted only if it is the same column, so renaming to
        // another column's name fails while keeping the current name passes.
        InfoColumn valColumn = columnDao.findByName(bo.getColumnName());
        if (valColumn != null) {
            if (valColumn.getId().longValue() != bo.getId().longValue()) {
                throw new RoxException("栏目" + bo.getColumnName() + "已存在");
            }
        }

        // Only status 0 triggers the child check. With children of status [0, 1] the loop stops at
        // the second and the update is refused before anything is written.
        if (bo.getStatus() == 0) {
            List<InfoColumn> infoColumns = columnDao.findSubColumn(bo.getId());
            boolean con = false;
            for (InfoColumn c : infoColumns) {
                if (c.getStatus() == 1) {
                    con = true;
                    break;
                }
            }
            if (con) {
                throw new RoxException("有开启的子栏目，不能关闭父栏目");
            }
        }

        InfoColumn column = new InfoColumn();
        BeanUtils.copyProperties(bo, column);
        columnDao.update(column);
        // Deleting before saving keeps the links equal to the submitted lists; without it the old
        // rows would remain beside the new ones.
        columnDao.deleteInfoColumnUser(column.getId());
        columnDao.deleteInfoColumnOrga(column.getId());

        // 父栏目IDS
        String treeParentIdStr = bo.getTreeParentId();
        List<Long> pColumnList = new ArrayList<>();
        String[] array = treeParentIdStr.split(",");
        for (String pId : array) {
            // Each parent's existing links are deleted too, so afterwards a parent holds only the
            // rows written below for this column's users and organisations.
            if (!StringUtils.isEmpty(pId)) {
                pColumnList.add(Long.valueOf(Long.parseLong(pId)));
                // 删除父栏目已有的用户与机构数据
                columnDao.deleteInfoColumnUser(Long.parseLong(pId));
                columnDao.deleteInfoColumnOrga(Long.parseLong(pId));
            }
        }

        try {
            saveColumnUsers(bo.getUserIds(), column.getId(), pColumnList);
            saveColumnOrgas(bo.getOrgaIds(), column.getId(), pColumnList);
        } catch (Exception e) {
            logger.error("<== 栏目管理，修改栏目对应的机构或用户数据，异常", e);
            e.printStackTrace();
            throw new RoxException("修改栏目对应的机构或用户数据异常");
        }
    }

    /**
     * Runs the same name and child-status checks as modify02, then replaces only the column's own
     * links using the add scheme: submitted users minus the operator and user 1, then the operator
     * unless it is user 1, then user 1.
     */
    @Override
    public void modify(InfoColumnBo bo) {
        InfoColumn valColumn = columnDao.findByName(bo.getColumnName());
        if (valColumn != null) {
            if (valColumn.getId().longValue() != bo.getId().longValue()) {
                throw new RoxException("栏目" + bo.getColumnName() + "已存在");
            }
        }
        if (bo.getStatus() == 0) {
            List<InfoColumn> infoColumns = columnDao.findSubColumn(bo.getId());
            boolean con = false;
            for (InfoColumn c : infoColumns) {
                if (c.getStatus() == 1) {
                    con = true;
                    break;
                }
            }
            if (con) {
                throw new RoxException("有开启的子栏目，不能关闭父栏目");
            }
        }

        InfoColumn column = new InfoColumn();
        BeanUtils.copyProperties(bo, column);
        columnDao.update(column);
        // Old user links are removed before the new batch is saved, so the stored set is exactly
        // the one built below.
        columnDao.deleteInfoColumnUser(column.getId());

        // 操作人对栏目的原子权限
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        for (Long userId : bo.getUserIds()) {
            map = new HashMap<String, Object>();
            // 如果操作人勾选授权，则不保存到此
            if (userId.longValue() == bo.getCurrentUser().getUser().getId().longValue()
                    || userId.longValue() == SUPER_USER_ID.longValue()) {
                continue;
            }

            map.put("columnId", column.getId());
            map.put("userId", userId);
            list.add(map);
        }

        if (bo.getCurrentUser().getUser().getId().longValue() != SUPER_USER_ID.longValue()) {
            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("columnId", column.getId());
            map2.put("userId", bo.getCurrentUser().getUser().getId());
            list.add(map2);
        }

        // 默认授权给超级管理员
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("columnId", column.getId());
        map3.put("userId", SUPER_USER_ID);
        list.add(map3);

        columnDao.saveInfoColumnUser(list);

        // 修改机构
        columnDao.deleteInfoColumnOrga(column.getId());
        // The organisation delete above runs even when no organisations are submitted, so a null
        // or empty list clears all of them.
        if (bo.getOrgaIds() != null && !bo.getOrgaIds().isEmpty()) {
            List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
            Map<String, Object> map1 = null;
            for (Long orgaId : bo.getOrgaIds()) {
                map1 = new HashMap<String, Object>();
                map1.put("columnId", column.getId());
                map1.put("orgaId", orgaId);
                list1.add(map1);
            }
            columnDao.saveInfoColumnOrga(list1);
        }
    }

    /**
     * Refuses deletion while the column has sub-columns or entries from findByColumnId. Only after
     * both checks pass does it remove the column and then its organisation and user links.
     */
    @Override
    public void remove(Long id) {
        List<InfoColumn> infoColumns = columnDao.findSubColumn(id);
        if (infoColumns != null && infoColumns.size() > 0) {
            throw new RoxException("该栏目下存在子栏目，不能删除");

        }
        List<EditInfoSelf> editInfoSelfs = infoEditSelfDao.findByColumnId(id);
        if (editInfoSelfs != null && editInfoSelfs.size() > 0) {
            throw new RoxException("该栏目下存在自有资讯，不能删除");
        }
        columnDao.delete(id);
        columnDao.deleteInfoColumnOrga(id);
        columnDao.deleteInfoColumnUser(id);
    }

    /**
     * Wraps the trimmed term in % wildcards, so " news " becomes %news%, and passes it with the
     * user's id and organisation id to findByNameList02. Each hit becomes a flat node carrying
     * only id and name, with no parent id. A null columnName throws on trim.
     */
    @Override
    public List<ZTreeNode> findByColumnName(String columnName, CurrentUser user) {
        List<ZTreeNode> l = new ArrayList<ZTreeNode>();
        Map map = new HashMap<String, Object>();
        map.put("name", "%" + columnName.trim() + "%");
        map.put("userId", user.getUser().getId());
        map.put("orgaId", user.getUser().getOrgaId());
        List<InfoColumn> list = columnDao.findByNameList02(map);
        for (InfoColumn infoColumn : list) {
            ZTreeNode zTreeNode = new ZTreeNode();
            zTreeNode.setId(infoColumn.getId() + "");
            zTreeNode.setName(infoColumn.getColumnName());
            l.add(zTreeNode);
        }
        return l;
    }

    /**
     * The column id is passed as a string, so 12 becomes "12"; the DAO count is returned without
     * any comparison here.
     */
    @Override
    public Integer isToBeOrder(Long columnId) {
        return columnDao.countOrderByColumnId(columnId + "");
    }

    @Override
    public List<InfoColumn> listParentsColumn() {
        return columnDao.listParentsColumn();
    }

    /**
     * Returns true only for a numeric id whose column exists with inputShareCode above 0. A
     * non-numeric id such as 12a, or an id with no stored column, returns false instead of
     * throwing.
     */
    @Override
    public Boolean isForceStockCode(String id) {
        if (!org.apache.commons.lang.StringUtils.isNumeric(id)) {
            return false;
        }
        Long l = Long.valueOf(id);
        InfoColumn infoColumn = columnDao.find(l);
        if (infoColumn == null) {
            return false;
        }

        if (infoColumn.getInputShareCode() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 展示栏目权限树
     */
    @Override
    public List<ZTreeNode> treeByAuthority(ZTreeBo bo, CurrentUser user) {
        // Users holding role id 1 see every column through findByParams(null); others get
        // findAll02 with their user id and organisation id. A failure in findAll02 is logged and
        // swallowed, leaving an empty tree rather than an error.
        List<ZTreeNode> resultList = new ArrayList<ZTreeNode>();
        List<ZTreeNode> list = new ArrayList<>();
        List<InfoColumn> infoColumns = new ArrayList<>();

        List<Role> roles = user.getRoles();
        int isSuperUser = 0;
        for (Role role : roles) {
            if (role.getId() == 1) {
                // 超级管理员
                isSuperUser = 1;
                break;
            }
        }
        if (isSuperUser == 1) {
            // 超级管理员
            infoColumns = columnDao.findByParams(null);
        } else {
            // 根据所属机构、栏目来查看栏目树形图
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("userId", user.getUser().getId());
            paramsMap.put("orgaId", user.getUser().getOrgaId());
            // 根据用户权限、机构权限接口
            try {
                infoColumns = columnDao.findAll02(paramsMap);
            } catch (Exception e) {
                logger.error("<== 根据所属机构和栏目，查询，异常", e);
                e.printStackTrace();
            }
        }

        // With available equal to AVAILABLE_TRUE, only columns whose status equals it are kept; a
        // null or different available value keeps all columns. Type 1 columns become parent nodes.
        // Only index 0 of the fetched list can receive checkTreeNode "check", so if that column is
        // filtered out, no node is marked.
        for (int i = 0; i < infoColumns.size(); i++) {
            if (bo.getAvailable() == null || bo.getAvailable().intValue() != Constants.AVAILABLE_TRUE.intValue()
                    || infoColumns.get(i).getStatus().intValue() == Constants.AVAILABLE_TRUE.intValue()) {
                ZTreeNode tree = new ZTreeNode();
                tree.setId(String.valueOf(infoColumns.get(i).getId()));
                tree.setName(infoColumns.get(i).getColumnName());

                if (i == 0) {
                    tree.setCheckTreeNode("check");
                }
                if (infoColumns.get(i).getParentColumnId() != null) {
                    tree.setpId(String.valueOf(infoColumns.get(i).getParentColumnId()));
                }
                if (infoColumns.get(i).getType().intValue() == 1) {
                    tree.setIsParent(true);
                    tree.setIsPnode(true);

                } else {
                    tree.setIsPnode(false);
                }
                tree.setType(Constants.ZTREE_TYPE_INFO_COLUMN);
                tree.setSendChannel(infoColumns.get(i).getSendChannel());
                tree.setInputShareCode(infoColumns.get(i).getInputShareCode());
                tree.setRemark(infoColumns.get(i).getRemark());
                tree.setIsAParent(infoColumns.get(i).getType());

                // open is set only when bo.getOpen() equals TREE_OPEN_ALL_FLAG.
                if (Constants.TREE_OPEN_ALL_FLAG == bo.getOpen()) {
                    tree.setOpen(true);
                }
                list.add(tree);
            }
        }
        // When checkNodeId is given, the default check mark is cleared from every node and moved
        // to that node, which is also checked. Each ancestor returned by findParents, other than
        // the node itself, is opened. For checkNodeId 9 with findParents giving [1, 4, 9], nodes 1
        // and 4 open and node 9 is checked.
        if (!StringUtils.isEmpty(bo.getCheckNodeId())) {
            // 回显选中节点
            List<InfoColumn> pagents = columnDao.findParents(Long.valueOf(bo.getCheckNodeId()));
            for (ZTreeNode zTreeNode : list) {
                zTreeNode.setCheckTreeNode(null);
                if (Long.valueOf(zTreeNode.getId()).longValue() == Long.valueOf(bo.getCheckNodeId()).longValue()) {
                    zTreeNode.setChecked(true);
                    zTreeNode.setCheckTreeNode("check");
                }
                // 展开父级
                for (InfoColumn infoColumn : pagents) {
                    if (infoColumn.getId().longValue() != Long.valueOf(bo.getCheckNodeId()).longValue()
                            && infoColumn.getId().longValue() == Long.valueOf(zTreeNode.getId()).longValue()) {
                        zTreeNode.setOpen(true);
                    }
                }
                resultList.add(zTreeNode);
            }
            return resultList;
        } else {
            return list;
        }
    }

    /**
     * Merges two column lists: all organisation columns first, then user columns whose id is
     * absent from the organisation list, so orga [1, 2] and user [2, 3] give [1, 2, 3]. Duplicates
     * within either input list are kept.
     */
    private List<InfoColumn> removeRepeat(List<InfoColumn> userColumns, List<InfoColumn> orgaColumns) {
        List<InfoColumn> list = new ArrayList<InfoColumn>();
        list.addAll(orgaColumns);
        for (InfoColumn infoColumn : userColumns) {
            if (!hasIn(infoColumn.getId(), orgaColumns)) {
                list.add(infoColumn);
            }
        }
        return list;
    }

    /**
     * Linear scan by id. getId() is unboxed for the comparison with id.longValue(), so ids are
     * compared by numeric value.
     */
    private boolean hasIn(Long id, List<InfoColumn> orgaColumns) {
        for (InfoColumn infoColumn : orgaColumns) {
            if (infoColumn.getId() == id.longValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据栏目parentId查询是否有子栏目
     *
     * @param map
     * @return
     * @throws Exception
     */
    @Override
    public int countInfoColumnByPid(Map<String, Object> map) throws Exception {
        // Returns the DAO count unchanged. An exception is printed and rethrown as is, so callers
        // see the original exception type.
        int result = 0;
        try {
            result = columnDao.countInfoColumnByPid(map);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }
}
