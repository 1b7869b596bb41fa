/*
 * Spring service that manages users and builds flat zTree node lists of organisations and users,
 * narrowed by the caller's role data scope. Tree requests enter through listZTreeWithAuthority or
 * listZTreeWithAuthorityByStatus. These pick a full-tree, expand-one-node or selection-centred
 * build and pass an isStatus flag that decides whether inactive organisations and users are
 * dropped. The private builders share DAO lookups, the ancestor-chain helper getNotAuthOrga and
 * the leaf test isLeafOrgaNode. Create, modify and delete keep the user row and its single
 * user-role mapping in step, and password changes maintain a PasswordResetting record that
 * checkPasswordLose later reads to decide expiry.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.PasswordResetting;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.service.ICommonSysParameter;
import com.calrito.rox.web.common.util.EmailSender;
import com.calrito.rox.web.common.util.PasswordCoder;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.sysmgr.dao.IAuthorityDao;
import com.calrito.rox.web.sysmgr.dao.IOrganizationDao;
import com.calrito.rox.web.sysmgr.dao.IPasswordResettingDao;
import com.calrito.rox.web.sysmgr.dao.IRoleDao;
import com.calrito.rox.web.sysmgr.dao.IUserDao;
import com.calrito.rox.web.sysmgr.model.bo.UserBo;
import com.calrito.rox.web.sysmgr.model.vo.UserVo;
import com.calrito.rox.web.sysmgr.service.IRoleService;
import com.calrito.rox.web.sysmgr.service.IUserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl implements IUserService {

    @Autowired
    private IUserDao userDao;

    @Autowired
    private IOrganizationDao organizationDao;

    @Autowired
    private IRoleDao roleDao;

    @Autowired
    private IAuthorityDao authorityDao;

    @Autowired
    private IPasswordResettingDao passwordResettingDao;

    /**
     * Supplies the password-expiry parameter read by checkPasswordLose; its int value is used as a
     * number of months.
     */
    @Autowired
    private ICommonSysParameter systemParameterService;
    
    /**
     * Used by deleteUser to recompute a role's user count after the user's mapping has been
     * removed.
     */
    @Autowired
    private IRoleService roleService;

    /**
     * Used only by modifyUserBaseInfo, which logs the failure here before rethrowing it.
     */
    public Logger logger = LoggerFactory.getLogger(this.getClass());

    /*过滤数据中，组织状态为使用中*/
    private static final Integer ORGA_STATUS = 1;

    /*过滤数据中，用户状态为使用中*/
    private static final Integer USER_STATUS = 1;

    /**
     * These two constants are passed as the isStatus argument of the tree builders: TRUE keeps
     * only organisations whose status equals ORGA_STATUS and users whose available value equals
     * USER_STATUS, while FALSE keeps every record returned by the DAOs.
     */
    private static final Boolean DATA_STATUS_TRUE = true;
    private static final Boolean DATA_STATUS_FALSE = false;
    /**
     * Chooses one of four tree builds, none of them filtered by status. The open-all flag builds
     * the whole permitted tree at once. A node id expands that one node. A checkNodeId rebuilds
     * the tree around a selected node, with check marking. Otherwise the initial tree is centred
     * on the caller's own user node or organisation. The data scope is read before the open-all
     * test but is only used by the later branches.
     */
    @Override
    public List<ZTreeNode> listZTreeWithAuthority(ZTreeBo ztreeBo, CurrentUser currentUser) {
        User user = currentUser.getUser();
        Integer dataScope = RoxBeanUtil.getDataScopeFromList(currentUser.getRoles());
        if(Constants.TREE_OPEN_ALL_FLAG == ztreeBo.getOpen()){
            return listTreeAll(ztreeBo,currentUser, DATA_STATUS_FALSE);
        }
        if (ztreeBo.getId() != null) {
            /*根据组织查询其子组织以及子用户，根据节点前是否包含ORGA_和USER_的前缀来标识点击节点是组织还是用户，
            * 如果是组织则需要查询这个组织的子组织和子用户，其他数据范围返回null*/
            if (dataScope.intValue() == Constants.ROLE_SCOPE.ALL.intValue() ||
                    dataScope.intValue() == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
                // ALL and ORGA_AND_SUB may see sub-organisations, so both child organisations and,
                // if requested, users of the expanded node are returned; ORGA scope gets only that
                // node's users and never child organisations.
                return listZTreeByOrgaId(RoxBeanUtil.getId(ztreeBo.getId()), ztreeBo.getIncludeUser(), null, null, DATA_STATUS_FALSE);
            } else if (dataScope.intValue() == Constants.ROLE_SCOPE.ORGA.intValue()) {
                return listZTreeByOrgaIdOnlyUser(RoxBeanUtil.getId(ztreeBo.getId()), ztreeBo.getIncludeUser(), null, null, DATA_STATUS_FALSE);
            }
        }else if (ztreeBo.getCheckNodeId() != null) {
            /*根据选中节点查询树*/
            return listZTreeByCheckNode(ztreeBo.getCheckNodeId(), ztreeBo.getIncludeUser(), null, currentUser, true, DATA_STATUS_FALSE);
        }else{
            /*树的初始化*/
            if (ztreeBo.getIncludeUser()) {
                // The prefix tells listZTreeByCheckNode whether the seed is a user or an
                // organisation. For user 42 the seed is "USER_42", which is resolved back to that
                // user's organisation. checkFlag false means the ORGA_AND_SUB upward walk is
                // skipped for the initial tree.
                return listZTreeByCheckNode("USER_" + user.getId(), ztreeBo.getIncludeUser(), ztreeBo.getNoCheck(), currentUser, false, DATA_STATUS_FALSE);
            } else {
                return listZTreeByCheckNode("ORGA_" + user.getOrgaId(), ztreeBo.getIncludeUser(), ztreeBo.getNoCheck(), currentUser, false, DATA_STATUS_FALSE);
            }
        }
        // Reached only when a node id is given and the scope is USER, USER_AND_SUB or any value
        // other than ALL, ORGA_AND_SUB and ORGA.
        return  null;
    }

    /**
     * 获取一个组织下的所有用户
     *
     * @param id
     * @param includeUser
     * @param checkNodeId 需要选中的节点id
     * @return
     */
    private List<ZTreeNode> listZTreeByOrgaIdOnlyUser(Long id, Boolean includeUser, String checkNodeId, Integer noCheck, Boolean isStatus) {
        // Returns only the users directly in the organisation and never its child organisations;
        // when includeUser is false the list is empty. With isStatus a user needs a non-null
        // available value equal to USER_STATUS.
        List<ZTreeNode> list = new ArrayList<ZTreeNode>();
        if (includeUser) {
            List<User> users = userDao.loadUsersByOrgaId(id);
            for (User user : users) {
                /*根据组织id查询该组织下的所有用户，并返回用户状态为使用中的集合*/
                if (isStatus) {
                    if (user.getAvailable() != null && user.getAvailable().intValue() == USER_STATUS.intValue()) {
                        list.add(RoxBeanUtil.ztreeNodeFromUser(user, checkNodeId));
                    }
                } else {
                    list.add(RoxBeanUtil.ztreeNodeFromUser(user, checkNodeId));
                }
            }
        }
        return list;
    }

    /**
     * 查找某个页面对某个节点有权限的树的所有内容,由选中节点，登录用户所在组织id反向查询至有权限对父节点为止，再查询同级组织以及子节点，
     * @param checkNodeId 选中的节点id
     * @param includeUser 是否包含用户
     * @param noCheck 非叶子节点是否显示选择
     * @param checkFlag 是否需要标记选中标记
     * @param isStatus 是否只保留使用中的组织与用户
     * @return
     */
    private List<ZTreeNode> listZTreeByCheckNode(String checkNodeId, Boolean includeUser, Integer noCheck, CurrentUser currentUser, Boolean checkFlag, Boolean isStatus) {
        // The selected node is first resolved to an organisation, which is added, and the tree is
        // then widened according to the data scope. The result is one flat list, and the node ids
        // carry the parent relationships. A prefix other than ORGA_ or USER_, or a USER_ id that
        // finds no user, leaves currentOrgaId null, and the method returns an empty list.
        List<ZTreeNode> list = new ArrayList<ZTreeNode>();
        Long currentOrgaId=null;
        /*获得选择组织id*/
        if(checkNodeId.startsWith("ORGA_")){
            currentOrgaId = RoxBeanUtil.getId(checkNodeId);
        }else if(checkNodeId.startsWith("USER_")){
            User user = userDao.find(RoxBeanUtil.getId(checkNodeId));
            if(user!=null){
                currentOrgaId=user.getOrgaId();
            }
        }
        if(currentOrgaId!=null){
            Orga currentOrga = organizationDao.load(currentOrgaId);
            // orgaId always holds the organisation added on the previous level, so that its
            // duplicate can be skipped when the next parent's children are listed.
            Long orgaId = currentOrga.getId();
            list.add(RoxBeanUtil.ztreeNodeFromOrga(currentOrga,currentOrga.getId(),checkNodeId, noCheck,true,false));///把初始选择的组织加入节点
            Integer dataScope=RoxBeanUtil.getDataScopeFromList(currentUser.getRoles());
            List<Orga> notAuthOrga =new ArrayList<Orga>();
            if(dataScope.intValue()==Constants.ROLE_SCOPE.ALL.intValue()){//根据角色判断，查询范围
                //从初始选择的组织往上循环，将父组织的所有子组织填入,一直到总根组织
                if(includeUser){//判断是否包括用户
                    // With users, the selected organisation's own children and users are added
                    // first. Without users this step is skipped, and only the ancestors and their
                    // children from the loop below are added.
                    List<ZTreeNode> list1 = listZTreeByOrgaId(currentOrga.getId(),true,checkNodeId, noCheck, isStatus);
                    for (ZTreeNode zTreeNode : list1) {
                        list.add(zTreeNode);
                    }
                }
                // Climbs to the organisation whose parent id is -1, adding each ancestor and its
                // children. Example: with chain 5 → 3 → 1 and 1's parent -1, start at 5 and load
                // 3, then add 3 and its children except 5, setting orgaId=3. Next load 1 and add 1
                // and its children except 3. 1's parent is -1, so the loop stops.
                while (currentOrga.getParentOrgaId().longValue() != Long.valueOf("-1").longValue()) {  //父组织循环逐个插入本组织的集团下兄弟组组织前查询遍历子组织
                    currentOrga = organizationDao.load(currentOrga.getParentOrgaId());
                    list.add(RoxBeanUtil.ztreeNodeFromOrga(currentOrga,currentOrga.getId(),checkNodeId, noCheck,true,false));
                    List<ZTreeNode> list1 = listZTreeByOrgaId(currentOrga.getId(),includeUser,checkNodeId, noCheck, isStatus);
                    for (ZTreeNode zTreeNode : list1) {
                        // The skip applies only to organisation nodes, since a user whose numeric
                        // id happens to equal orgaId must still be added.
                        if(zTreeNode.getId().startsWith("ORGA_")&&orgaId.longValue()==RoxBeanUtil.getId(zTreeNode.getId()).longValue()){//跳过前一次已插入的父组织
                            continue;
                        }
                        list.add(zTreeNode);
                    }
                    orgaId=currentOrga.getId();
                }
            }else if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()){
                //从初始选择的组织往上循环，直到当前登录用户的组织id（等于当前用户的组织父组织的所有子组织）
                if(includeUser){
                    List<ZTreeNode> list1 = listZTreeByOrgaId(currentOrga.getId(),true,checkNodeId, noCheck, isStatus);
                    for (ZTreeNode zTreeNode : list1) {
                        list.add(zTreeNode);
                    }
                }

                // 将用户的组织父组织的同级组织插入
                if(checkFlag){
                    while (currentOrga.getParentOrgaId().longValue() != Long.valueOf("-1").longValue()) {
                        // Nothing is added at a level that already is the caller's organisation.
                        // Example: caller in 3 and selection in 5 under 3: 5 differs, so 3 and its
                        // other children are added. orgaId becomes 3, which matches, and the loop
                        // breaks.
                        if(currentOrga.getId().longValue()!=currentUser.getOrga().getId()){//判断当前选择的组织为登录用户所在的组织便跳过插入父级组处的同级组织
                            currentOrga = organizationDao.load(currentOrga.getParentOrgaId());
                            list.add(RoxBeanUtil.ztreeNodeFromOrga(currentOrga,currentOrga.getId(),checkNodeId, noCheck, true,false));
                            List<ZTreeNode> list1 = listZTreeByOrgaId(currentOrga.getId(),includeUser,checkNodeId, noCheck, isStatus);
                            for (ZTreeNode zTreeNode : list1) {
                                if(zTreeNode.getId().startsWith("ORGA_")&&orgaId.longValue()==RoxBeanUtil.getId(zTreeNode.getId()).longValue()){
                                    continue;
                                }
                                list.add(zTreeNode);
                            }
                        }
                        orgaId=currentOrga.getId();
                        if(orgaId.longValue()==currentUser.getOrga().getId()){
                            break;
                        }
                    }
                }
                // currentOrga is now the highest organisation reached, so the chain from it to the
                // root becomes the insufficient-permission list. Its first element, currentOrga
                // itself, is skipped by the loop at the end.
                notAuthOrga = getNotAuthOrga(currentOrga.getId());///当前选中节点的组织及父组织权限不足的组织节点插入
            }else if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA.intValue()){
                //选中本组织，并将其组织的权限不足的组织节点插入;如果包含用户，则插入当前选中组织的所有用户
                if(includeUser){
                    // ORGA scope shows the users of the selected organisation but no child
                    // organisations, filtered by available status when isStatus is set.
                    List<User>  users = userDao.loadUsersByOrgaId(currentOrga.getId());
                    for (User user : users) {
                        if(isStatus){
                            if(user.getAvailable() != null && user.getAvailable().intValue() == USER_STATUS.intValue()){
                                list.add(RoxBeanUtil.ztreeNodeFromUser(user,checkNodeId));
                            }
                        }else{
                            list.add(RoxBeanUtil.ztreeNodeFromUser(user,checkNodeId));
                        }

                    }
                }
                notAuthOrga = getNotAuthOrga(currentOrga.getId());
            }else if(dataScope.intValue()==Constants.ROLE_SCOPE.USER.intValue()){
                //选中本人,如果包含用户，则插入当前登录用户
                if(includeUser){
                    // Only the caller's own user node is added, whatever users the selected
                    // organisation holds.
                    list.add(RoxBeanUtil.ztreeNodeFromUser(currentUser.getUser(),checkNodeId));
                }
                notAuthOrga = getNotAuthOrga(currentOrga.getId());
            }else if(dataScope.intValue()==Constants.ROLE_SCOPE.USER_AND_SUB.intValue()){
                // Computed before the user branch so that getNotAuthOrga(notAuthOrga, userList)
                // appends to this chain instead of replacing it.
                notAuthOrga = getNotAuthOrga(currentOrga.getId());
                if(includeUser){
                    //递归下级，则插入当前登录用户下所有下级用户,非下级用户为权限不足；如果不包含用户，则插入本人所在组织，及其父组织的权限不足组织
                    List<User> userList = userDao.getSubUsers(currentUser.getUser().getId());
                    for (User user : userList) {
                        if(isStatus){
                            if(user.getAvailable() != null && user.getAvailable().intValue() == USER_STATUS.intValue()){
                                list.add(RoxBeanUtil.ztreeNodeFromUser(user,checkNodeId));
                            }
                        }else{
                            list.add(RoxBeanUtil.ztreeNodeFromUser(user,checkNodeId));
                        }
                    }
                    // Each sub-user's organisation and its ancestors that are not already present
                    // are appended, so the branches leading to those users appear as
                    // insufficient-permission nodes.
                    notAuthOrga = getNotAuthOrga(notAuthOrga,userList);
                }
            }
            // Index 0 is the organisation the chain started from, which is already in the list, so
            // the loop starts at 1; a chain of one element adds nothing. These nodes get no check
            // id and pass false as the fifth argument, where reachable organisations pass true.
            if(notAuthOrga.size()>1){
                for(int i=1;i<notAuthOrga.size();i++){
                    if(isStatus){
                        if(notAuthOrga.get(i).getStatus() != null && notAuthOrga.get(i).getStatus().intValue() == ORGA_STATUS.intValue()){
                            list.add(RoxBeanUtil.ztreeNodeFromOrga(notAuthOrga.get(i),notAuthOrga.get(i).getId(),null, null,false,false));
                        }
                    }else{
                        list.add(RoxBeanUtil.ztreeNodeFromOrga(notAuthOrga.get(i),notAuthOrga.get(i).getId(),null, null,false,false));
                    }
                }

            }

        }
        return list;
    }
    /**
     * 插入当前登录用户下所有下级用户集合notAuthOrga,getSubUsers（）获得下级用户的所有父组织插入
     * @param notAuthOrga
     * @param userList
     */
    private List<Orga> getNotAuthOrga(List<Orga> notAuthOrga, List<User> userList) {
        // Mutates and returns the passed list. For each user the organisation is loaded; if it is
        // already present the climb is skipped, because its ancestors were added when it first
        // entered. Otherwise every ancestor up to the organisation with parent -1 is added unless
        // isIn finds it. A null or empty userList returns the list unchanged.
        if(userList!=null && !userList.isEmpty()){
            for (User user : userList) {
                Orga orga = organizationDao.load(user.getOrgaId());
                if(!isIn(orga,notAuthOrga)){
                    notAuthOrga.add(orga);
                    while (orga.getParentOrgaId().longValue() != Long.valueOf("-1").longValue()) {
                       orga = organizationDao.load(orga.getParentOrgaId());
                        if(!isIn(orga,notAuthOrga)){
                            notAuthOrga.add(orga);
                        }
                    }
                }

            }
            return notAuthOrga;
        }else{
            return notAuthOrga;
        }

    }

    /**
     * 判断当前selectOrga组织是否已经发插入集合notAuthOrga中
     * @param selectOrga
     * @param notAuthOrga
     * @return
     */
    private boolean isIn(Orga selectOrga,List<Orga> notAuthOrga) {
        // Compares ids as long values, so two separately loaded objects for the same organisation
        // count as present; this is a linear scan of the list.
        for (Orga orga : notAuthOrga) {
            if(orga.getId().longValue()==selectOrga.getId().longValue()){
                return true;
            }
        }
        return false;
    }

    /**
     * 查找某个页面的特权树的所有内容（不单纯是某个节点下的所有内容）
     *
     * @param treeBo
     * @param user
     * @param isStatus
     * @return
     */
    private List<ZTreeNode> listTreeAll(ZTreeBo treeBo,CurrentUser user,Boolean isStatus) {
        // Builds the whole permitted tree in one response instead of node by node. Reachable
        // organisations come first, then the ancestor chain as insufficient-permission nodes, then
        // users if requested. ALL loads every organisation, ORGA_AND_SUB loads the caller's
        // organisation subtree, and the three narrower scopes load just the caller's organisation.
        // Under ALL the chain list stays empty.
        List<ZTreeNode> list = new ArrayList<>();
        Integer dataScope=RoxBeanUtil.getDataScopeFromList(user.getRoles());
        List<Orga> orgaList = new ArrayList<>();
        List<Orga> notAuthOrga =new ArrayList<Orga>();
        if(dataScope.intValue()==Constants.ROLE_SCOPE.ALL.intValue()){
            orgaList = organizationDao.findAll();///总权限加载所有组织节点
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()){
            //加载当前组织下的所有子组织节点（包括本身），权限不足的组织节点在后面插入
            orgaList = organizationDao.findAllByRootOrga(user.getUser().getOrgaId());
            notAuthOrga  = getNotAuthOrga(user.getUser().getOrgaId());
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA.intValue()){
            //加载本组织，并将除自身的父组织的权限不足的组织节点插入
            orgaList.add(user.getOrga());
            notAuthOrga = getNotAuthOrga(user.getUser().getOrgaId());
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.USER.intValue()){
            //加载本组织，并将除自身的父组织的权限不足的组织节点插入
            orgaList.add(user.getOrga());
            notAuthOrga = getNotAuthOrga(user.getUser().getOrgaId());
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.USER_AND_SUB.intValue()){
            //加载本组织，并将除自身的父组织的权限不足的组织节点插入
            orgaList.add(user.getOrga());
            notAuthOrga = getNotAuthOrga(user.getUser().getOrgaId());
        }
        // omap is filled only when isStatus is true, and holds the ids of active organisations.
        // The user loop below uses it, so users in inactive or unlisted organisations are dropped.
        Map<Long,Object> omap = new HashMap<Long,Object>();
        List<Orga> orgaByStatusList = new ArrayList<Orga>();
        if (null != orgaList && orgaList.size() > 0 && isStatus) {//根据Status过滤组织集合List
            for (Orga orga : orgaList) {
                if (null != orga) {
                    if (orga.getStatus() != null && orga.getStatus().intValue() == ORGA_STATUS.intValue()) {//组织是否使用中
                        omap.put(orga.getId(), orga.getId());//此map用于过滤用户
                        orgaByStatusList.add(orga);
                    }
                }
            }
            orgaList = orgaByStatusList;
        }
        for (Orga orga : orgaList) {
            // The leaf test runs one child-organisation query per organisation, plus a user query
            // when users are shown and there are no children.
            Boolean isLeaf = isLeafOrgaNode(orga.getId(), treeBo.getIncludeUser());
            list.add(RoxBeanUtil.ztreeNodeFromOrga(orga, orga.getId(), treeBo.getCheckNodeId(), treeBo.getNoCheck(), true,isLeaf));
           }
        //插入权限不足的组织节点（父组织）
        if(notAuthOrga.size()>1){
            for(int i=1;i<notAuthOrga.size();i++){
                if(isStatus){
                    if(notAuthOrga.get(i) != null && notAuthOrga.get(i).getStatus() != null && notAuthOrga.get(i).getStatus().intValue() == ORGA_STATUS.intValue()){
                        list.add(RoxBeanUtil.ztreeNodeFromOrga(notAuthOrga.get(i),notAuthOrga.get(i).getId(),treeBo.getCheckNodeId(), treeBo.getNoCheck(),false,false));
                    }
                }else{
                    list.add(RoxBeanUtil.ztreeNodeFromOrga(notAuthOrga.get(i),notAuthOrga.get(i).getId(),treeBo.getCheckNodeId(), treeBo.getNoCheck(),false,false));
                }

            }
        }

        if (treeBo.getIncludeUser()) {
            List<User> userList = new ArrayList<>();
            if(dataScope.intValue()==Constants.ROLE_SCOPE.ALL.intValue()){
                userList = userDao.findAll();///插入所有用户
            }
            if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()){
                List<Long> ids = new ArrayList<>();
                for (Orga orga : orgaList) {
                    ids.add(orga.getId());
                }
                // Uses orgaList after any status filtering, so with isStatus only users of active
                // organisations in the subtree are fetched.
                userList = userDao.findUserByOrgaIdIn(ids);
            }
            if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA.intValue()){
                userList = userDao.loadUsersByOrgaId(user.getUser().getOrgaId()); //加载本组织用户
            }
            if(dataScope.intValue()==Constants.ROLE_SCOPE.USER.intValue()){
                // userList starts as a new empty list here, so USER scope ends with the caller
                // alone.
                userList.add(user.getUser()); //加载本人
            }
            if(dataScope.intValue()==Constants.ROLE_SCOPE.USER_AND_SUB.intValue()){
                // The caller is appended after the sub-users, so USER_AND_SUB covers the caller
                // and everyone returned by getSubUsers.
                userList = userDao.getSubUsers(user.getUser().getId()); //递归加载本人及本人的下级用户
                userList.add(user.getUser());
            }
            for (User user1 : userList) {
                if(isStatus){
                    if(user1 != null && user1.getAvailable().intValue() == USER_STATUS.intValue()){  //用户是否可用
                        // With isStatus, an available user is kept when its organisation id is -1
                        // or is in omap. Example: a user in organisation 7 appears only if
                        // organisation 7 was active and in orgaList. Without isStatus every loaded
                        // user is added.
                        if(user1.getOrgaId() == -1L) {
                            list.add(RoxBeanUtil.ztreeNodeFromUser(user1, treeBo.getCheckNodeId()));
                        }else if(omap.containsKey(user1.getOrgaId())) {
                            list.add(RoxBeanUtil.ztreeNodeFromUser(user1, treeBo.getCheckNodeId()));
                        }
                    }
                }else{
                    list.add(RoxBeanUtil.ztreeNodeFromUser(user1, treeBo.getCheckNodeId()));
                }
            }
        }
        return list;
    }
    /**
     * 权限不足的组织节点集合递归插如本身及其父组织为一个集合，并最后添加到最后的list集合中，
     * @param orgaId
     * @return
     */
    private List<Orga> getNotAuthOrga(Long orgaId) {
        // Returns the organisation followed by its ancestors up to the one whose parent id is -1;
        // for 5 with parents 3 and 1 the result is [5, 3, 1]. Recursion depth equals the depth of
        // the hierarchy, and each level costs one DAO load.
        List<Orga> list = new ArrayList<Orga>();
        Orga orga = organizationDao.load(orgaId);
        list.add(orga);
        if(orga.getParentOrgaId().longValue() != Long.valueOf("-1").longValue()){
            List<Orga> list1 = getNotAuthOrga(orga.getParentOrgaId());
            for (Orga orga1 : list1) {
                list.add(orga1);
            }
        }
        return list;
    }

    /**
     * 获取一个组织节点的所有子组织与子用户
     *
     * @param id
     * @param incluseUser
     * @param checkNodeId 当前需要选中的节点id
     * @return
     */
    private List<ZTreeNode> listZTreeByOrgaId(Long id, Boolean incluseUser, String checkNodeId, Integer noCheck, Boolean isStatus) {
        // Returns the direct child organisations first, then, if requested, the users of this
        // organisation itself rather than of its children. Each child is given an isLeaf value so
        // the client can tell whether it expands. This call uses the ztreeNodeFromOrga overload
        // without a separate id argument.
        List<ZTreeNode> list = new ArrayList<ZTreeNode>();
        List<Orga> orgaChrild = organizationDao.loadChildrenOrga(id);
            for (Orga orga : orgaChrild) {
                Boolean isLeaf = isLeafOrgaNode(orga.getId(), incluseUser);
                if(isStatus){
                    if(orga.getStatus() != null && orga.getStatus().intValue() == ORGA_STATUS.intValue()){
                        list.add(RoxBeanUtil.ztreeNodeFromOrga(orga, checkNodeId, noCheck, true,isLeaf));
                    }
                }else{
                    list.add(RoxBeanUtil.ztreeNodeFromOrga(orga, checkNodeId, noCheck, true,isLeaf));
                }
            }

        if (incluseUser) {
            List<User> thisOrgaUsers = userDao.loadUsersByOrgaId(id);
            for (User user : thisOrgaUsers) {
                if(isStatus){
                    if(user.getAvailable() != null && user.getAvailable().intValue() == USER_STATUS.intValue()){
                        list.add(RoxBeanUtil.ztreeNodeFromUser(user, checkNodeId));
                    }
                }else{
                    list.add(RoxBeanUtil.ztreeNodeFromUser(user, checkNodeId));
                }
            }
        }
        return list;
    }

    /**
     * * 判断当前是否是树的中的叶子节点，有子组织节点以及子人员节点的不是叶子节点，反之为页子节点。
     * * @param id OrganizationId
     * * @param includeUser 是否包含人员节点
     * * @return 是否人叶子节点
     */
    private Boolean isLeafOrgaNode(Long id, Boolean incluseUser) {
        // An organisation is a leaf when it has no child organisations and, when users are shown,
        // no users either; a null list counts as empty. Example: no sub-organisations but two
        // users gives true with users hidden and false with users shown.
        List<Orga> list = organizationDao.loadChildrenOrga(id);
        if (!incluseUser) {
            // 有一个节点，则认为他不是叶子节点，没有子节点才返回true
            if (list == null || list.size() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            // 有一个节点，则认为他不是叶子节点，没有子节点才返回true
            if (list == null || list.size() == 0) {
                // 如果组织下没有子组织，还需要判断是否存在子人员，如果存在，也不算叶子节点
                List<User> list1 = userDao.loadUsersByOrgaId(id);
                if (list1 == null || list1.size() == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Rejects a login name already in use, then copies same-named properties from the BO and sets
     * the converted fields explicitly. String ids go through RoxBeanUtil.getId and sex is narrowed
     * to short. The role mapping reads user.getId() after save, so it relies on save filling in
     * the new id.
     */
    @Override
    public User createUser(UserBo userAddBo) {

        User dataBaseUser = userDao.findByLoginName(userAddBo.getLoginName());
        if (dataBaseUser != null) {
            throw new RoxException("登录名已存在，请更改其他登录名试试");
        }
        User user = new User();
        BeanUtils.copyProperties(userAddBo, user);
        user.setSex(userAddBo.getSex() == null ? null : userAddBo.getSex().shortValue());

        user.setpUserId(RoxBeanUtil.getId(userAddBo.getpUserId()));

        user.setFirstVerifyUser(userAddBo.getFirstVerifyUser());
        user.setSecondVerifyUser(userAddBo.getSecondVerifyUser());
        user.setSpareStatus(userAddBo.getSpareStatus());
        user.setVerifyStatus(userAddBo.getVerifyStatus());

        user.setAuditUserId(RoxBeanUtil.getId(userAddBo.getAuditUserId()));
        user.setOrgaId(RoxBeanUtil.getId(userAddBo.getOrgaId()));
        // user.getPassword() is the plaintext copied from the BO by copyProperties, and it is
        // stored only in hashed form.
        user.setPassword(PasswordCoder.generatePassword(user.getPassword()));
        // The fixed domain suffix is appended, so callers supply only the part of the address
        // before it; detailUser appends it again for records that lack it.
        user.setEmail(userAddBo.getEmail() + "@corp.example");

        userDao.save(user);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", user.getId());
        map.put("roleId", userAddBo.getRoleId());
        authorityDao.saveUserRoleMapper(map);
        return user;
    }

    @Override
    public User findByLoginName(String loginName) {
        return userDao.findByLoginName(loginName);
    }

    /**
     * Edits a user, keeping the admin account's login name fixed and login names unique, except
     * that the user may keep its own. The role mapping is deleted and saved again, so the user
     * ends with exactly the one role id from the BO.
     */
    @Override
    public void modifyUser(UserBo userBo, CurrentUser currentUser) {

        User dataBaseUser = userDao.find(RoxBeanUtil.getId(userBo.getId()));
        // dataBaseUser is used without a null check, so the id must refer to an existing user.
        if (dataBaseUser.getLoginName().equals("admin") && !userBo.getLoginName().equals("admin")) {
            throw new RoxException("不能修改超级管理员admin的登录名");
        }
        User thisNameUser = userDao.findByLoginName(userBo.getLoginName());
        if (thisNameUser != null && thisNameUser.getId().longValue() != dataBaseUser.getId().longValue()) {
            throw new RoxException("登录名“" + userBo.getLoginName() + "”已经存在");
        }

        User user = new User();
        BeanUtils.copyProperties(userBo, user);
        user.setSex(userBo.getSex() == null ? null : userBo.getSex().shortValue());
        user.setId(RoxBeanUtil.getId(userBo.getId()));
        // For admin, the parent and audit user ids in the BO are not applied, and those fields
        // keep whatever copyProperties put there.
        if (!user.getLoginName().equals("admin")) {
            user.setpUserId(RoxBeanUtil.getId(userBo.getpUserId()));
            user.setAuditUserId(RoxBeanUtil.getId(userBo.getAuditUserId()));
        }
        user.setOrgaId(RoxBeanUtil.getId(userBo.getOrgaId()));

        // "******" is the masked value detailUser sends out; receiving it back means the password
        // was not edited, so the stored hash is kept.
        if (StringUtils.equals(userBo.getPassword(), "******")) {
            user.setPassword(dataBaseUser.getPassword());
        } else {
            user.setPassword(PasswordCoder.generatePassword(userBo.getPassword()));
            // Receives the user as loaded before the update, so the mail goes to the stored
            // address and the comparison uses the stored password value.
            modifyPassword(dataBaseUser, userBo.getPassword());
            //修改密码后将密码状态设置成重新设定
            PasswordResetting passwordResetting = new PasswordResetting();
            passwordResetting.setUserId(RoxBeanUtil.getId(userBo.getId()));
            passwordResetting.setType(Constants.PASSWORD_STATUS_RESETTING);
            // The record is deleted before being saved again with type PASSWORD_STATUS_RESETTING,
            // so a repeated reset writes a fresh record rather than depending on an existing one.
            passwordResettingDao.delete(passwordResetting);
            passwordResettingDao.save(passwordResetting);
        }

        user.setFirstVerifyUser(userBo.getFirstVerifyUser());
        user.setSecondVerifyUser(userBo.getSecondVerifyUser());
        user.setSpareStatus(userBo.getSpareStatus());
        user.setVerifyStatus(userBo.getVerifyStatus());
        user.setEmail(userBo.getEmail() + "@corp.example");
        // userCode is never taken from the BO; the stored value is carried over on every edit.
        user.setUserCode(dataBaseUser.getUserCode());
        userDao.update(user);

        authorityDao.deleteUserRoleMapper(user.getId());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", user.getId());
        map.put("roleId", userBo.getRoleId());
        authorityDao.saveUserRoleMapper(map);

        // The ids are compared with equals, so Long values match even when they are different
        // objects. Refreshing the session's CurrentUser keeps a user editing themselves in step
        // with the database.
        if (user.getId().equals(currentUser.getUser().getId())) {
            currentUser.setUser(user);
        }
    }

    /**
     * 密码被重置时向用户发送提示email。
     *
     * @param dataBaseUser
     * @param password     为空时不发送
     * @return 是否已发送
     */
    private boolean modifyPassword(User dataBaseUser, String password) {
        // Returns false for a null or empty password. Otherwise, when the text differs from the
        // stored password value, it mails the new plaintext password to the stored address and
        // returns true. modifyUser ignores the result.
        if (StringUtils.isEmpty(password)) {
            return false;
        }
        if (!dataBaseUser.getPassword().equals(password)) {
            EmailSender.sendMail("资讯服务平台密码重置提示", new String[]{dataBaseUser.getEmail()}, "尊敬的" + dataBaseUser.getName() + "，您好！\n" +
                    "您的“资讯服务平台”登录密码已重置为：\"" + password + "\"。\n" +
                    "请您尽快登录平台并修改密码。");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for null or empty input; otherwise it trims the text and searches within the
     * data scope. Database scopes wrap the text for a LIKE match, so "li" becomes "%li%". USER
     * scope instead tests the caller's own name with String.contains and returns either the caller
     * or an empty list.
     */
    @Override
    public List<User> getUserByNameLike(CurrentUser user, String str) {

        if (StringUtils.isEmpty(str)) {
            return null;
        }
        str = str.trim();
        List<User> users = new ArrayList<User>();

        Integer dataScope = RoxBeanUtil.getDataScopeFromList(user.getRoles());
        if (dataScope.intValue() == Constants.ROLE_SCOPE.ALL.intValue()) {
            str = "%" + str + "%";
            users = userDao.searchUserByName(str);
        }
        if (dataScope.intValue() == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
            str = "%" + str + "%";
            users = userDao.searchUserUnderOrgaRecursion(str, user.getUser().getOrgaId());
        }
        if (dataScope.intValue() == Constants.ROLE_SCOPE.ORGA.intValue()) {
            str = "%" + str + "%";
            users = userDao.searchUserUnderOrga(str, user.getUser().getOrgaId());
        }
        if (dataScope.intValue() == Constants.ROLE_SCOPE.USER.intValue()) {
            if (user.getUser().getName().contains(str)) {
                users.add(user.getUser());
            }

        }
        if (dataScope.intValue() == Constants.ROLE_SCOPE.USER_AND_SUB.intValue()) {
            str = "%" + str + "%";
            users = userDao.searchUserByParentUserId(str, user.getUser().getId());
        }
        return users;
    }

    /**
     * Applies the same trim and % wrapping, but searches all users with no data-scope restriction;
     * the user argument is not read.
     */
    @Override
    public List<User> findByNameLike(CurrentUser user, String str) {

        if (StringUtils.isEmpty(str)) {
            return null;
        }
        str = str.trim();
        List<User> users = new ArrayList<User>();

        str = "%" + str + "%";
        users = userDao.searchUserByName(str);

        return users;
    }

    /**
     * A null id describes the logged-in user, and the passed loginUser object itself is then
     * modified. The returned user's password is replaced by "******", which modifyUser treats as
     * unchanged. The email suffix is added only when missing, so it is never doubled. Every role
     * is included for selection, and the first assigned role becomes myRole.
     */
    @Override
    public UserVo detailUser(User loginUser, Long id) {
        User user;
        if (id == null) {
            user = loginUser;
        } else {
            user = userDao.find(id);
        }
        UserVo userVo = new UserVo();
        userVo.setRoles(roleDao.getAllRoles());
        if (user != null) {
            user.setPassword("******");
            if (!user.getEmail().endsWith("@corp.example")) {
                user.setEmail(user.getEmail() + "@corp.example");
            }
            userVo.setUser(user);
            if (user.getOrgaId() != null) {
                userVo.setOrga(organizationDao.load(user.getOrgaId()));
            }
            if (user.getAuditUserId() != null) {
                userVo.setAuditUser(userDao.find(user.getAuditUserId()));
            }
            if (user.getpUserId() != null) {
                userVo.setpUser(userDao.find(user.getpUserId()));
            }
            List<Role> roles = roleDao.getRolesByUserId(user.getId());
            if (roles != null && !roles.isEmpty()) {
                userVo.setMyRole(roles.get(0));
            }

            if (user.getFirstVerifyUser() != null) {
                userVo.setFirstVerifyUser(userDao.find(user.getFirstVerifyUser()));
            }
            if (user.getSecondVerifyUser() != null) {
                userVo.setSecondVerifyUser(userDao.find(user.getSecondVerifyUser()));
            }
        }
        return userVo;
    }

    @Override
    public List<User> findAll() {
        return userDao.findAll();
    }

    /**
     * Hashes and stores the new password, then updates the user's reset record with type 0; an id
     * that finds no user does nothing.
     */
    @Override
    public void modifyPassword(Long userId, String newPassword) {
        User user = userDao.find(userId);
        if (user != null) {
            user.setPassword(PasswordCoder.generatePassword(newPassword));
            userDao.update(user);
            //修改密码后将密码过期状态设置成不过期
            PasswordResetting passwordResetting = new PasswordResetting();
            passwordResetting.setUserId(userId);
            passwordResetting.setType(0);
            passwordResettingDao.update(passwordResetting);
        }
    }

    /**
     * A user without a reset record gets one of type PASSWORD_STATUS_OK, and OK is returned.
     * Otherwise the cutoff is now minus the parameter's months. If the record's last update is
     * before the cutoff, PASSWORD_STATUS_LOSE is returned without touching the record. Otherwise
     * the record is updated and its stored type returned.
     */
    @Override
    public Integer checkPasswordLose(User userEntity) {
        PasswordResetting passwordResetting = passwordResettingDao.findByUserId(userEntity.getId());
        if (passwordResetting == null) {  //如果查询不到passwordResetting，表示该用户第一次登录
            passwordResetting = new PasswordResetting();
            passwordResetting.setType(Constants.PASSWORD_STATUS_OK);
            passwordResetting.setUserId(userEntity.getId());
            passwordResettingDao.save(passwordResetting);
            return Constants.PASSWORD_STATUS_OK;
        } else {//判断密码是否过期
            SystemParameter queryByKey = systemParameterService.queryByKey(SystemParameterConstant.PASSWORD_EXPIRATUON_DATE);
            Date date = new Date();
            // Date.setMonth normalises out-of-range months, so a parameter of 3 applied in
            // February gives a cutoff in November of the previous year.
            date.setMonth(date.getMonth() - queryByKey.getIntValue());
            if (date.getTime() - passwordResetting.getUnitedUpdateDate().getTime() > 0) {//上次修改时间早于密码有效期的月数
                return Constants.PASSWORD_STATUS_LOSE;
            }
        }
        passwordResettingDao.update(passwordResetting);  //设置修改时间
        return passwordResetting.getType();
    }

    @Override
    public User find(Long id) {
        return userDao.find(id);
    }

    @Override
    public User getUserById(Long id) {
        if (id == null) {
            return null;
        }
        return userDao.find(id);
    }

    /**
     * Refuses a user that has child users or whose login name is admin; the child check runs
     * first, so an unknown id with no children reaches user.getLoginName() on a null user. The
     * roles are read before the mapping is deleted, so the first role's user count can still be
     * recomputed by roleService after the deletion.
     */
    @Override
    public void deleteUser(Long id) {
        List<User> list = userDao.getChrildUser(id);
        if (list != null && list.size() > 0) {
            throw new RoxException("该用户有下级用户，不能删除");
        }
        User user = userDao.find(id);
        if (user.getLoginName().equals("admin")) {
            throw new RoxException("admin用户不能被删除");
        }

        List<Role> roles = roleDao.getRolesByUserId(id);

        userDao.delete(id);

        authorityDao.deleteUserRoleMapper(id);

        if (roles != null && !roles.isEmpty()) {
            roleService.updateUserCountByRoleId(roles.get(0).getId());
        }
    }


    /**
     * Passes a null name pattern, so the result is the users of that one organisation as the DAO
     * returns them; currentUser is not read.
     */
    @Override
    public List<User> getUsersByOrgaId(CurrentUser currentUser, Long orgaId) {

        return userDao.searchUserUnderOrga(null, orgaId);
    }

    /**
     * Uses the DAO's recursive variant with a null pattern, the same query getUserByNameLike uses
     * for ORGA_AND_SUB scope; currentUser is not read.
     */
    @Override
    public List<User> getUsersByOrgaIdAll(CurrentUser currentUser, Long orgaId) {
        return userDao.searchUserUnderOrgaRecursion(null, orgaId);
    }

	public Integer getDataScope(CurrentUser currentUser) {
		return RoxBeanUtil.getDataScopeFromList(currentUser.getRoles());
	}

	/**
	 * Lists the users visible to the caller by data scope. ORGA_AND_SUB collects the ids of the
	 * caller's organisation subtree and fetches their users in one query. ORGA uses the same query
	 * with a single id. USER_AND_SUB appends the caller to the result of getChrildUser.
	 */
	public List<User> getMyUsers(CurrentUser currentUser) {
		List<User> list = new ArrayList<User>();
        Integer dataScope=RoxBeanUtil.getDataScopeFromList(currentUser.getRoles());
        if(dataScope.intValue()==Constants.ROLE_SCOPE.ALL.intValue()){
            list = userDao.findAll();
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()){
            List<Orga> orgaList=organizationDao.findAllByRootOrga(currentUser.getUser().getOrgaId());
            List<Long> ids = new ArrayList<Long>();
            for (Orga orga : orgaList) {
                ids.add(orga.getId());
            }
            list = userDao.findUserByOrgaIdIn(ids);
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA.intValue()){

            List<Long> ids = new ArrayList<Long>();
            ids.add(currentUser.getUser().getOrgaId());
            list = userDao.findUserByOrgaIdIn(ids);
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.USER.intValue()){
            list.add(currentUser.getUser());
        }
        if(dataScope.intValue()==Constants.ROLE_SCOPE.USER_AND_SUB.intValue()){
            list=userDao.getChrildUser(currentUser.getUser().getId());
            list.add(currentUser.getUser());
        }
		return list;
	}

	/**
	 * ALL returns every organisation, ORGA_AND_SUB the caller's subtree, and ORGA only the
	 * caller's organisation; USER and USER_AND_SUB leave the list empty.
	 */
	public List<Orga> getMyOrga(CurrentUser currentUser) {
		 List<Orga> list = new ArrayList<>();
	        Integer dataScope=RoxBeanUtil.getDataScopeFromList(currentUser.getRoles());
	        if(dataScope.intValue()==Constants.ROLE_SCOPE.ALL.intValue()){
	            list = organizationDao.findAll();
	        }
	        if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()){
	            list = organizationDao.findAllByRootOrga(currentUser.getUser().getOrgaId());
	        }
	        if(dataScope.intValue()==Constants.ROLE_SCOPE.ORGA.intValue()){
	            list.add(currentUser.getOrga());
	        }
	        if(dataScope.intValue()==Constants.ROLE_SCOPE.USER.intValue()){
            }
	        if(dataScope.intValue()==Constants.ROLE_SCOPE.USER_AND_SUB.intValue()){

            }
		return list;
	}


    /**
     * Builds an unrestricted tree of every organisation, each with a leaf test, and, if requested,
     * every user, ignoring both role scope and status.
     */
    @Override
    public List<ZTreeNode> listZTreeAll(ZTreeBo zTreeBo) {
        List<ZTreeNode> list =new ArrayList<ZTreeNode>();
        List<Orga> orgaList = organizationDao.findAll();
        for (Orga orga : orgaList) {
            Boolean isLeaf = isLeafOrgaNode(orga.getId(), zTreeBo.getIncludeUser());
            list.add(RoxBeanUtil.ztreeNodeFromOrga(orga,orga.getId(),zTreeBo.getCheckNodeId(),zTreeBo.getNoCheck(),true,isLeaf));
        }
        if(zTreeBo.getIncludeUser()){
            List<User> userList = userDao.findAll();
            for(User user:userList){
                list.add(RoxBeanUtil.ztreeNodeFromUser(user,zTreeBo.getCheckNodeId()));
            }
        }

        return list;
    }

    /**
     * Decides from counters held on the organisation rather than queries: without users it checks
     * for a zero organisation count; with users it checks only the user count.
     */
    private Boolean isLeafOrgaNode111(Orga o, Boolean isIncludeUser) {
        if (!isIncludeUser) {
            return o.getCountOrga() == 0;
        } else {
            return o.getCountUser() == 0;
        }


    }

    @Override
    public void dropUserTemp(String tableNameWild) throws Exception{
        // Prints the stack trace and rethrows the same exception, so callers still see the
        // original failure.
        try {
            userDao.dropUserTemp(tableNameWild);
        }catch (Exception e){
        	e.printStackTrace();
        	throw e;
        }
    }

    /**
     * 根据用户id修改用户基本信息
     *
     * @param userBo
     * @return
     */
    @Override
    public boolean modifyUserBaseInfo(User userBo) throws Exception {
        // Returns true when the DAO reports at least one updated row and false for zero rows;
        // exceptions are logged and rethrown rather than turned into false.
        boolean falg = false;
        int result = 0;
        try {
            result = userDao.updateUserInfo(userBo);
            falg = result > 0 ? true : false;
        } catch (Exception e) {
            logger.error("<== 根据用户id修改用户基本信息，异常", e);
            throw e;
        }
        return falg;
    }

    /**
     * Returns the record the DAO's getPasswordByUsername query yields for the login name, or
     * whatever it returns when none matches.
     */
    @Override
    public User getUserByUsername(String loginName) throws Exception {
        User user = null;
        user = userDao.getPasswordByUsername(loginName);
        return user;
    }

    /**
     * 根据用户可用类型构建树（按照角色权限）
     * @param ztreeBo
     * @param
     * @return
     */
    @Override
    public List<ZTreeNode> listZTreeWithAuthorityByStatus(ZTreeBo ztreeBo,CurrentUser currentUser){
        // Uses the same dispatch as listZTreeWithAuthority, but passes DATA_STATUS_TRUE to every
        // builder, so inactive organisations and users are dropped. For an expanded node under
        // USER or USER_AND_SUB scope it also returns null.
        User user = currentUser.getUser();
        Integer dataScope = RoxBeanUtil.getDataScopeFromList(currentUser.getRoles());
        if(Constants.TREE_OPEN_ALL_FLAG == ztreeBo.getOpen()){
            return listTreeAll(ztreeBo,currentUser,DATA_STATUS_TRUE);
        }
        if (ztreeBo.getId() != null) {
            if (dataScope.intValue() == Constants.ROLE_SCOPE.ALL.intValue() ||
                    dataScope.intValue() == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
                return listZTreeByOrgaId(RoxBeanUtil.getId(ztreeBo.getId()), ztreeBo.getIncludeUser(), null, null,DATA_STATUS_TRUE);
            } else if (dataScope.intValue() == Constants.ROLE_SCOPE.ORGA.intValue()) {
                return listZTreeByOrgaIdOnlyUser(RoxBeanUtil.getId(ztreeBo.getId()), ztreeBo.getIncludeUser(), null, null,DATA_STATUS_TRUE);
            }
        }else if (ztreeBo.getCheckNodeId() != null) {
            /*根据选中节点查询树*/
            return listZTreeByCheckNode(ztreeBo.getCheckNodeId(), ztreeBo.getIncludeUser(), null, currentUser, true, DATA_STATUS_TRUE);
        }else{
            /*树的初始化*/
            if (ztreeBo.getIncludeUser()) {
                return listZTreeByCheckNode("USER_" + user.getId(), ztreeBo.getIncludeUser(), ztreeBo.getNoCheck(),currentUser,false,DATA_STATUS_TRUE);
            } else {
                return listZTreeByCheckNode("ORGA_" + user.getOrgaId(), ztreeBo.getIncludeUser(), ztreeBo.getNoCheck(), currentUser,false,DATA_STATUS_TRUE);
            }
        }
        return  null;
    }

    /**
     * 根据用户可用类型构建树
     * @param ztreeBo
     * @param
     * @return
     */
    public List<ZTreeNode> listZTreeByStatus(ZTreeBo ztreeBo){
        // Loads organisations and users by status through one parameter map. The map's status
        // entry is overwritten with USER_STATUS before the user query, so each query gets its own
        // constant. Role scope is not applied.
        List<ZTreeNode> list =new ArrayList<ZTreeNode>();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("status", ORGA_STATUS);
        List<Orga> orgaList = organizationDao.findByStatus(map);
        for (Orga orga : orgaList) {
            Boolean isLeaf = isLeafOrgaNode(orga.getId(), ztreeBo.getIncludeUser());
            list.add(RoxBeanUtil.ztreeNodeFromOrga(orga,orga.getId(),ztreeBo.getCheckNodeId(),ztreeBo.getNoCheck(),true,isLeaf));
        }
        map.put("status", USER_STATUS);
        if(ztreeBo.getIncludeUser()){
            List<User> userList = userDao.findByStatus(map);
            for(User user:userList){
                list.add(RoxBeanUtil.ztreeNodeFromUser(user,ztreeBo.getCheckNodeId()));
            }
        }
        return list;
    }

    /**
     * 根据用户可用类型 获取用户列表
     * @param map 用户可用类型
     * @return
     */
    @Override
    public List<User> findByStatus(Map<String,Object> map){
        return userDao.findByStatus(map);
    }

    /**
     * Only the first role's data scope is consulted. USER scope queries by the caller's own id and
     * status, ignoring orgaId. Every other scope, or an empty role list, splits orgaId on commas
     * and parses each part with RoxBeanUtil.getId, the same parser applied to prefixed tree ids
     * such as ORGA_5. Users of those organisations with the given status are then queried.
     */
    @Override
    public List<User> loadUsersByOrgaIdAndStatus(CurrentUser currentUser,String orgaId,Integer status) {
        List<Role> roles = currentUser.getRoles();
        if(null != roles && roles.size() > 0){
            Role role = roles.get(0);
            Integer dataScope=role.getDataScope();
            if(dataScope.intValue() == Constants.ROLE_SCOPE.USER.intValue())  {
                //如果角色是本人，加载本人
                Map<String,Object> params = new HashMap<>();
                params.put("id",currentUser.getUser().getId());
                params.put("status",status);
                return userDao.loadUsersByOrgaIdAndStatus(params);
            }
        }
        List<Long> orgaIdList = new ArrayList<>();
        // 把页面传过来的orgaId拆分成一个集合
        String[] idsArr = orgaId.split(",");
        for(String id : idsArr){
            orgaIdList.add(RoxBeanUtil.getId(id));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orgaIdList", orgaIdList);
        map.put("status", status);
        return userDao.loadUsersByOrgaIdAndStatus(map);
    }

    /**
     * Puts every filter into the map, nulls included; which of them actually narrow the result is
     * decided by the DAO query.
     */
    @Override
    public List<User> queryUser(Long orgaId, String userName, String loginName,Long roleId,String phoneNo){
        Map<String, Object> map = new HashMap<>();
        map.put("orgaId", orgaId);
        map.put("userName", userName);
        map.put("loginName", loginName);
        map.put("roleId", roleId);
        map.put("phoneNo", phoneNo);
        return userDao.queryUser(map);
    }

    /**
     * 获取所有具有二审权限的用户
     * @return
     */
    @Override
    public List<User> listSpareAuditUsers(String name) {
        return userDao.listSpareAuditUser(name);
    }

    /**
     * Scans all the caller's roles. If any role's id equals 1, listAllOperateUser is queried with
     * only currentUserId. Otherwise the caller's orgaId is added, and queryHaveCustomerAuthUsers
     * is used instead.
     */
    public List<User> queryHaveCustomerAuthUsers(CurrentUser currentUser){
        List<Role> roles = currentUser.getRoles();
        int isSuperUser=0;
        for(Role role:roles){
            if(role.getId()==1){
                isSuperUser = 1;
                break;
            }
        }
        User user = currentUser.getUser();
        Map<String, Object> params = new HashMap<>();
        params.put("currentUserId",user.getId());
        if(isSuperUser==1){
            return userDao.listAllOperateUser(params);
        }
            params.put("orgaId",user.getOrgaId());
        return userDao.queryHaveCustomerAuthUsers(params);
    }
}
