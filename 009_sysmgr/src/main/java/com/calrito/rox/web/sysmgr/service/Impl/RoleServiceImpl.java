/*
 * Spring service for roles and role groups that combines three DAOs: the role DAO, the role-group
 * DAO and the authority DAO. Creating or editing a role first finds its group, either from the id
 * passed in or by name through getRoleGroupId, which makes a new group when the name is not found.
 * It then saves or updates the role and rewrites its role-authority rows as roleId/authorityId
 * maps. Deleting a role or a group is refused while a count query reports that it is still in use.
 * Keyword search returns lightweight RoleVo entries whose ids carry a "ROLE_" prefix.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.RoleGroup;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.sysmgr.dao.IAuthorityDao;
import com.calrito.rox.web.sysmgr.dao.IRoleDao;
import com.calrito.rox.web.sysmgr.dao.IRoleGroupDao;
import com.calrito.rox.web.sysmgr.model.bo.RoleBo;
import com.calrito.rox.web.sysmgr.model.vo.RoleVo;
import com.calrito.rox.web.sysmgr.service.IRoleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleServiceImpl implements IRoleService
{
    @Autowired
    private IRoleDao roleDao;

    @Autowired
    private IRoleGroupDao roleGroupDao;

    @Autowired
    private IAuthorityDao authorityDao;

    @Override
    public Role findRoleById(Long id)
    {
        // A null id is rejected with a RoxException instead of being passed to the DAO.
        if(id == null)
        {
            throw new RoxException("没有传入ID");
        }
        return roleDao.find(id);
    }

    @Override
    public RoleGroup findRoleGroupById(Long id)
    {
    	return roleGroupDao.find(id);
    }

    @Override
    public void removeRole(Long id)
    {
        // The role can only be deleted when the authority DAO reports zero uses of it; any
        // positive count stops the call before anything is deleted.
        Integer roleCount=authorityDao.countRolesByRoleId(id);
        if(roleCount>0){
            throw new RoxException("该角色已分配给相关用户，不能删除");
        }
        roleDao.deleteRole(id);
    }

    @Override
    public Role addRole(RoleBo roleBo)
    {
        // The duplicate-name check runs before anything is written, so a clash leaves the database
        // untouched.
        Role beforeRole=roleDao.findByRoleName(roleBo.getRoleName());
        if (beforeRole!=null)
            throw new RoxException("角色名称已存在");
        Role role=new Role();
        BeanUtils.copyProperties(roleBo,role);
        // The caller must give either a group id or a non-empty group name; when both are present
        // the id wins and the name is ignored.
        if(roleBo.getRoleGroupId()==null&&StringUtils.isEmpty(roleBo.getRoleGroupName()))
            throw new RoxException("请选择或者输入角色分组");
        if(roleBo.getRoleGroupId()==null)
            role.setRoleGroupId(getRoleGroupId(roleBo));
        // The mapping rows below read role.getId() after this save, so every row points at the
        // role just written.
        roleDao.save(role);
        List<Map<String,Object>> list=new ArrayList<>();
        // One map is built per authority id; for example authorities [3, 5] on role 10 give
        // {roleId=10, authorityId=3} and {roleId=10, authorityId=5}.
        for(Long authorityId:roleBo.getAuthority()){
            Map<String,Object> map=new HashMap<>();
            map.put("roleId",role.getId());
            map.put("authorityId",authorityId);
            list.add(map);
        }
        authorityDao.saveRoleAuthorityMapper(list);
        return role;
    }

    /**
     * Looks the group up by its name and reuses it if found, so two roles given the same new group
     * name share one group; otherwise it saves a new group holding only that name and returns that
     * group's id.
     */
    private Long getRoleGroupId(RoleBo roleBo)
    {
        RoleGroup group=roleGroupDao.findByName(roleBo.getRoleGroupName());
        if(group!=null)
            return group.getId();
        else
        {
            // addRole already rejects an empty name, but editRole only checks for null, so an
            // empty name from an edit ends here with an exception.
            if(StringUtils.isEmpty(roleBo.getRoleGroupName()))
                throw new RoxException("获取角色分组错误");
            RoleGroup roleGroup=new RoleGroup();
            roleGroup.setGroupName(roleBo.getRoleGroupName());
            roleGroupDao.save(roleGroup);
            return roleGroup.getId();
        }
    }

    @Override
    public void editRole(RoleBo roleBo)
    {
        // The incoming id is a string checked with StringUtils.isEmpty and converted by
        // RoxBeanUtil.getId wherever a numeric id is needed.
        if(StringUtils.isEmpty(roleBo.getId()))
            throw new RoxException("没有传入ID");
        Role role=new Role();
        BeanUtils.copyProperties(roleBo,role);
        role.setId(RoxBeanUtil.getId(roleBo.getId()));
        // Unlike addRole, this only rejects a null group name; an empty one is caught later in
        // getRoleGroupId.
        if(roleBo.getRoleGroupId()==null&& roleBo.getRoleGroupName()==null)
            throw new RoxException("请输入角色分组");
        if(roleBo.getRoleGroupId()==null)
            role.setRoleGroupId(getRoleGroupId(roleBo));
        roleDao.update(role);
        // All existing authority rows of the role are deleted before the new list is saved, so an
        // edit replaces the role's authorities rather than merging them.
        authorityDao.deleteRoleAuthorityMapper(RoxBeanUtil.getId(roleBo.getId()));
        List<Map<String,Object>> list=new ArrayList<>();
        for(Long authorityId:roleBo.getAuthority()){
            Map<String,Object> map=new HashMap<>();
            map.put("roleId",RoxBeanUtil.getId(roleBo.getId()));
            map.put("authorityId",authorityId);
            list.add(map);
        }
        authorityDao.saveRoleAuthorityMapper(list);
    }

    /**
     * 根据用户
     */
    @Override
    public List<Role> getRolesListByUserId(Long userId) {
    	return roleDao.getRolesByUserId(userId);
    }

    public List<Role> getRolesByOrgIds(Map<String, Object> map) {
    	return roleDao.getRolesByOrgIds(map);
    }

	@Override
	public RoleVo detailRole(CurrentUser user,Long id) 
	{
		// The group list is always filled so the view can offer every group, whichever branch
		// runs.
		RoleVo vo=new RoleVo();
		vo.setGroups(roleGroupDao.findAll());
		if(id==null){
			// With no id the current user's first role is shown, which requires the user to hold
			// at least one role.
			Role role=user.getRoles().get(0);
			vo.setRoleGroup(roleGroupDao.find(role.getRoleGroupId()));
			vo.setRole(role);
		}else{
			Role role=roleDao.find(id);
			// A role without a group id gets an explicit null group instead of a lookup.
			if (role.getRoleGroupId()!=null) {
				RoleGroup rg=roleGroupDao.find(role.getRoleGroupId());
				vo.setRoleGroup(rg);
			}else{
				vo.setRoleGroup(null);
			}
			vo.setRole(role);
		}
		return vo;
	}
	@Override
	public List<RoleVo> getRoleByNameLike(String str) {
		if (StringUtils.isEmpty(str))
			throw new RoxException("请输入关键字");
		List<RoleVo> returnList=new ArrayList<>();
		// The trimmed keyword is wrapped for a LIKE match, so " adm " becomes "%adm%".
		str="%"+str.trim()+"%";
		List<Role> list=roleDao.searchUserByNameLike(str);
		for(Role role:list){
			RoleVo vo=new RoleVo();
			// Ids are prefixed so role 7 is returned as "ROLE_7".
			vo.setId("ROLE_"+role.getId());
			vo.setName(role.getRoleName());
			returnList.add(vo);
		}
		return returnList;
	}

	@Override
	public Role findByRoleName(String roleName)
	{
		return roleDao.findByRoleName(roleName);
	}

	@Override
	public void addRoleGroup(RoleGroup roleGroup)
	{
		roleGroupDao.save(roleGroup);
	}

	@Override
	public void editRoleGroup(RoleGroup roleGroup)
	{
		roleGroupDao.edit(roleGroup);
	}

	@Override
	public void removeRoleGroup(Long id)
	{
		// A group that still has roles cannot be deleted.
		Integer count=roleGroupDao.countRolesByGroupId(id);
		if(count>0)
			throw new RoxException("该角色分组下有角色，不能删除");
		roleGroupDao.delete(id);
	}

	@Override
	public void updateUserCountByRoleId(Long roleId)
	{
		// The count is recomputed from the DAO and then written back to the role, so the stored
		// figure follows the current data.
		Integer count=roleDao.getCount(roleId);
		Map<String,Object> map=new HashMap<>();
		map.put("count",count);
		map.put("roleId",roleId);
		roleDao.updateUserCountByRoleId(map);
	}

	@Override
	public RoleGroup findGroupByName(String groupName)
	{
		return roleGroupDao.findByName(groupName);
	}

	@Override
	public RoleGroup validateGroupByName(String groupName, Long id)
	{
		// The name and the id are sent together in one parameter map, and the method returns
		// whatever group the DAO matches for that pair.
		Map<String,Object> map=new HashMap<>();
		map.put("groupName",groupName);
		map.put("id",id);
		return roleGroupDao.validateGroupByName(map);
	}
}
