/*
 * Serves customer groups: it lists the groups a user may see, creates, renames and deletes groups,
 * moves, copies or removes customers between them, shares groups with other users, and answers
 * permission checks. Most listing methods turn the role list into one data scope through
 * RoxBeanUtil, pick one DAO query for that scope, and wrap each row in a CustomerGroupVo marked
 * not shared. query, zxQuery, listGroupByOrgaAndUser and queryMy then append groups shared with
 * the caller through addShareGroups. The id-based group checks reuse query, so what a user may act
 * on matches what query returns. No state is kept between calls beyond the injected DAOs and
 * services.
 */
package com.calrito.rox.web.customer.service.impl;

import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.model.entity.Customer;
import com.calrito.rox.web.common.model.entity.CustomerGroup;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.service.ICommonRoleService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.customer.dao.ICustomerDao;
import com.calrito.rox.web.customer.dao.ICustomerGroupDao;
import com.calrito.rox.web.customer.model.bo.CustomerGroupBo;
import com.calrito.rox.web.customer.model.bo.CustomerSearchBo;
import com.calrito.rox.web.customer.model.bo.MoreCustomerGroupBo;
import com.calrito.rox.web.customer.model.vo.CustomerGroupVo;
import com.calrito.rox.web.customer.service.ICustomerGroupService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户分组服务
 *
 */
@Service("customerGroupService")
public class CustomerGroupServiceImpl implements ICustomerGroupService {

	/**
	 * DAO for group rows, group-customer links and share links; most methods go through it.
	 */
	@Autowired
	private ICustomerGroupDao customerGroupDao;
	/**
	 * Used only by the customer-ownership check, to load customers by id.
	 */
	@Autowired
	private ICustomerDao customerDao;
	/**
	 * Used to load another user's roles, or the roles tied to a set of organizations, when a
	 * request names them.
	 */
	@Autowired
	private ICommonRoleService roleService;
	/**
	 * Supplies the caller's managed users and looks up a user record by id.
	 */
	@Autowired
	private ICommonUserService userService;
	
	@Override
	public List<CustomerGroupVo> query(CurrentUser user) {
		// The probe carries the caller's organization and user id; which of them the DAO uses
		// depends on the scoped query chosen below.
		CustomerGroup customerGroup = new CustomerGroup();
		customerGroup.setOrgaId(user.getUser().getOrgaId());
		customerGroup.setUserId(user.getUser().getId());

		List<CustomerGroup> customerGroups = new ArrayList<CustomerGroup>();
		// The roles collapse to one scope value, which is unboxed in each comparison, so a null
		// scope would throw NullPointerException. The checks are independent ifs, so a scope
		// matching none of the five leaves the own list empty and only shared groups are returned.
		Integer dataScope = RoxBeanUtil.getDataScopeFromList(user.getRoles());
		if (dataScope == Constants.ROLE_SCOPE.ALL.intValue()) {
			customerGroups = customerGroupDao.queryAll();
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.queryGroupByOrgaAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA.intValue()) {
			customerGroups = customerGroupDao.queryGroupByOrga(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.queryGroupByUserAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER.intValue()) {
			customerGroups = customerGroupDao.queryGroupByUser(customerGroup);
		}

		List<CustomerGroupVo> customerGroupVos = new ArrayList<CustomerGroupVo>();
		for (CustomerGroup c : customerGroups) {
			CustomerGroupVo vo = new CustomerGroupVo();
			BeanUtils.copyProperties(c, vo);
			// Own-scope rows are marked not shared and go in first, so when a group is both owned
			// and shared, addShareGroups keeps this entry.
			vo.setIsShare(false);
			customerGroupVos.add(vo);
		}
		// Callers with the all scope already get every group from queryAll, so shared groups are
		// appended only for narrower scopes.
		if (dataScope != Constants.ROLE_SCOPE.ALL.intValue()) {
			addShareGroups(user, customerGroupVos);
		}

		return customerGroupVos;
	}
	
	
	/**
	 * 查询客户分组
	 * @param user
	 * @return 列表信息
	 */
	@Override
	public List<CustomerGroupVo> zxQuery(CurrentUser user) {
		// Same flow as query, but every lookup uses the zx-prefixed DAO statements; the
		// shared-group step is identical.
		CustomerGroup customerGroup = new CustomerGroup();
		customerGroup.setOrgaId(user.getUser().getOrgaId());
		customerGroup.setUserId(user.getUser().getId());

		List<CustomerGroup> customerGroups = new ArrayList<CustomerGroup>();
		Integer dataScope = RoxBeanUtil.getDataScopeFromList(user.getRoles());
		if (dataScope == Constants.ROLE_SCOPE.ALL.intValue()) {
			customerGroups = customerGroupDao.zxQueryAll();
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByOrgaAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByOrga(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByUserAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByUser(customerGroup);
		}

		List<CustomerGroupVo> customerGroupVos = new ArrayList<CustomerGroupVo>();
		for (CustomerGroup c : customerGroups) {
			CustomerGroupVo vo = new CustomerGroupVo();
			BeanUtils.copyProperties(c, vo);
			vo.setIsShare(false);
			customerGroupVos.add(vo);
		}
		if (dataScope != Constants.ROLE_SCOPE.ALL.intValue()) {
			addShareGroups(user, customerGroupVos);
		}

		return customerGroupVos;
	}
	
	/**
	 * 根据用户id和机构id查询客户分组
	 * @param user
	 * @param bo
	 * @return
	 */
	@Override
	public List<CustomerGroupVo> listGroupByOrgaAndUser(CurrentUser user, CustomerGroupBo bo) {
		// Defaults come from the caller: its own id, and the id of its orga object rather than the
		// orgaId field on its user record, wrapped in a one-element list.
		Long userId = user.getUser().getId();
		Long orgaId = user.getOrga().getId();
		List<Long> orgaIds = new ArrayList<Long>();
		List<Role> roles = user.getRoles();
		// 0 means the scope is not fixed yet; only the organization-only branch below sets it
		// before the role lookup.
		Integer dataScope=0;
		List<CustomerGroup> customerGroups = new ArrayList<CustomerGroup>();
		List<CustomerGroupVo> customerGroupVos =  new ArrayList<CustomerGroupVo>();
		
		orgaIds.add(orgaId);
		
		// A target user id in the request wins over organization ids. With a user id, that user's
		// roles and id replace the caller's, the organization list is taken from the request as is
		// and may be null, and null is returned when the user has no roles.
		if(bo != null){
			if(bo.getUserId() != null){
				roles = roleService.getRolesListByUserId(bo.getUserId());
				if(roles == null || roles.size() <= 0){
					return null;
				}
				userId = bo.getUserId();
				orgaIds = bo.getOrgaIds();
			}else if(null != bo.getOrgaIds() && bo.getOrgaIds().size()>0){
				orgaIds = bo.getOrgaIds();
				dataScope = 2;
			}
		}
		
		CustomerGroup customerGroup = new CustomerGroup();
		customerGroup.setUserId(userId);
		customerGroup.setOrgaIds(orgaIds);
		
		// On every other path the scope comes from the roles in effect, which are the target
		// user's when one was named.
		if(dataScope != 2){
			dataScope = RoxBeanUtil.getDataScopeFromList(roles);
		}
		
		if (dataScope == Constants.ROLE_SCOPE.ALL.intValue()) {
			customerGroups = customerGroupDao.zxQueryAll();
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByOrgaAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByOrga(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByUserAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByUser(customerGroup);
		}
		for (CustomerGroup c : customerGroups) {
			CustomerGroupVo vo = new CustomerGroupVo();
			BeanUtils.copyProperties(c, vo);
			vo.setIsShare(false);
			customerGroupVos.add(vo);
		}
		// Shared groups are still looked up for the calling user, not for a target user named in
		// the request.
		if (dataScope != Constants.ROLE_SCOPE.ALL.intValue()) {
			addShareGroups(user, customerGroupVos);
		}
		return customerGroupVos;
	}
	
	/**
	 * 根据用户id和机构id,查询客户分组
	 * @param user
	 * @param bo
	 * @return
	 */
	@Override
	public List<CustomerGroupVo> listGroupByMoreOrgaAndUser(CurrentUser user, MoreCustomerGroupBo bo) {
		Long userId = user.getUser().getId();
		Long orgaId = user.getOrga().getId();
		List<Role> roles = user.getRoles();
		Integer dataScope=0;
		List<CustomerGroup> customerGroups = new ArrayList<CustomerGroup>();
		List<CustomerGroupVo> customerGroupVos =  new ArrayList<CustomerGroupVo>();
		
		// Unlike listGroupByOrgaAndUser, organization ids arrive as one comma-separated string,
		// and the probe below keeps a single organization id.
		String orgaIds = bo != null ? bo.getOrgaIds() : null;
		
		// A target user id replaces roles, id and organization with that user's; null is returned
		// if the user has no roles or no user record is found.
		if(bo != null){
			if(bo.getUserId() != null){
				roles = roleService.getRolesListByUserId(bo.getUserId());
				if(roles == null || roles.size() <= 0){
					return null;
				}
				userId = bo.getUserId();
				
				//获取用户信息
				User usr = userService.getUserById(userId);
				if(usr == null){
					return null;
				}
				orgaId = usr.getOrgaId();
			}else if(StringUtils.isNotEmpty(orgaIds)){
				Map<String,Object> mapOrgaIds = new HashMap<String,Object>();
				List<Long> orgaIdList = new ArrayList<Long>();
				// Each comma-separated part must be a plain number: "3,7" becomes [3, 7], while an
				// empty or non-numeric part, as in "3,,7", makes Long.parseLong throw
				// NumberFormatException.
				String[] orgarr = orgaIds.split(",");
				for(String org:orgarr){
					orgaIdList.add(Long.parseLong(org));
				}
				mapOrgaIds.put("orgaIds", orgaIdList);
				// The scope is then derived from the roles tied to those organizations, while the
				// probe still holds the caller's own organization and id.
				roles = roleService.getRolesByOrgIds(mapOrgaIds);
			}
		}
		CustomerGroup customerGroup = new CustomerGroup();
		customerGroup.setOrgaId(orgaId);
		customerGroup.setUserId(userId);
		
		dataScope = RoxBeanUtil.getDataScopeFromList(roles);
		
		if (dataScope == Constants.ROLE_SCOPE.ALL.intValue()) {
			customerGroups = customerGroupDao.zxQueryAll();
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByOrgaAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.ORGA.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByOrga(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER_AND_SUB.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByUserAndSub(customerGroup);
		}
		if (dataScope == Constants.ROLE_SCOPE.USER.intValue()) {
			customerGroups = customerGroupDao.zxQueryGroupByUser(customerGroup);
		}
		for (CustomerGroup c : customerGroups) {
			CustomerGroupVo vo = new CustomerGroupVo();
			BeanUtils.copyProperties(c, vo);
			vo.setIsShare(false);
			customerGroupVos.add(vo);
		}
		// Shared groups are not appended here, unlike in the other listing methods.
		return customerGroupVos;
	}
	
	private void addShareGroups(CurrentUser user, List<CustomerGroupVo> customerGroups) {
		// Shared groups always come from the zx share query for the caller, whichever statement
		// family produced the own list.
		List<CustomerGroup> shardGroups = customerGroupDao.zxQueryShardGroup(user.getUser().getId());
		for (CustomerGroup customerGroup : shardGroups) {
			CustomerGroupVo vo = new CustomerGroupVo();
			BeanUtils.copyProperties(customerGroup, vo);
			vo.setIsShare(true);
			// A shared group whose id is already listed is skipped, so an owned entry with isShare
			// false stays. Because each added entry joins the same list, a group returned twice by
			// the share query appears once.
			if (!containsGroup(customerGroups, customerGroup.getId())) {
				customerGroups.add(vo);
			}
		}
	}

	private boolean containsGroup(List<CustomerGroupVo> groups, Long id) {
		for (CustomerGroupVo g : groups) {
			// Entries without an id never match, so a null id argument always yields false.
			if (null != g.getId() && g.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public CustomerGroup add(CustomerGroupBo bo, CurrentUser user) {
		// Group names are unique across the whole table: the lookup is by name alone, not by owner
		// or organization, and any hit rejects the insert.
		CustomerGroup customerGroup1 = customerGroupDao.loadByGroupName(bo.getGroupName());
		if (customerGroup1 != null) {
			throw new RoxException("该客户分组名称已存在，不能新增");
		}
		CustomerGroup customerGroup = new CustomerGroup();
		BeanUtils.copyProperties(bo, customerGroup);
		// Owner fields are forced from the caller after the bean copy, overriding any values the
		// request carried; synchronous starts at 0.
		customerGroup.setOrgaId(user.getUser().getOrgaId());
		customerGroup.setUserId(user.getUser().getId());
		customerGroup.setSynchronous(0);
		customerGroupDao.add(customerGroup);
		return customerGroup;
	}

	@Override
	public void update(CustomerGroupBo bo) {
		CustomerGroup customerGroup1 = customerGroupDao.loadByGroupName(bo.getGroupName());
		// A name hit is allowed only when it is the group being updated. Example: renaming group
		// 12 to a name held by group 12 passes, while a name held by group 8 throws. A null id in
		// the request never equals the hit's id, so any existing name then throws.
		if (customerGroup1 != null && !customerGroup1.getId().equals(bo.getId())) {
			throw new RoxException("该客户分组名称已存在，请重新输入");
		}
		CustomerGroup customerGroup = new CustomerGroup();
		BeanUtils.copyProperties(bo, customerGroup);
		customerGroupDao.update(customerGroup);
	}

	@Override
	public void del(Long id) {
		// Both DAO calls take the same group id, del first and delMapper second.
		customerGroupDao.del(id);
		customerGroupDao.delMapper(id);
	}

	@Override
	public void moveGroup(CustomerGroupBo bo) {
		// One map is reused: groupId and nowId stay fixed and customerId is overwritten before
		// each DAO call, so each call sees only the current customer.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("groupId", bo.getId());
		map.put("nowId", bo.getNowId());
		List<Long> ids = bo.getCustomerId();
		// nowId holds the customers' current group; null or -1 means none, so links are inserted
		// with addCustomer, otherwise each is changed with updateBymoveGroup. The null test must
		// come first because the comparison with -1 unboxes nowId. A null customer list throws
		// NullPointerException in the loop.
		if (bo.getNowId() == null || bo.getNowId() == -1) {
			for (Long id : ids) {
				map.put("customerId", id);
				customerGroupDao.addCustomer(map);
			}
		} else {
			for (Long id : ids) {
				map.put("customerId", id);
				customerGroupDao.updateBymoveGroup(map);
			}
		}

	}
	
	/**
	 * 移动分组(全部的)
	 * @param bo
	 * @param searchBo
	 */
	@Override
	public void moveGroup(CustomerGroupBo bo, CustomerSearchBo searchBo) {
		// The target group travels inside the search object, so the DAO applies the move to the
		// customers matched by the search criteria rather than to an id list; nowId picks insert
		// or update as in the single version.
		searchBo.setTargetGroupId(bo.getId());
		if (bo.getNowId() == null || bo.getNowId() == -1) {
			customerGroupDao.addCustomerAll(searchBo);
		} else {
			customerGroupDao.updateBymoveGroupAll(searchBo);
		}
	}

	@Override
	public void batchDelete(CustomerGroupBo bo) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("groupId", bo.getId());
		List<Long> ids = bo.getCustomerId();
		// A null or empty id list makes this a no-op; otherwise there is one delete per customer
		// with the reused map.
		if (null != ids && ids.size() > 0) {
			for (Long id : ids) {
				map.put("customerId", id);
				customerGroupDao.deleteByCustomer(map);
			}
		}

	}
	
	/**
	 * 批量删除多组客户(全部)
	 * @param bo
	 * @param searchBo
	 */
	@Override
	public boolean batchDelete(CustomerGroupBo bo, CustomerSearchBo searchBo) throws Exception{
		boolean falg = false;
		// The group id is passed as nowId inside the search object. The result is true only when
		// the DAO reports at least one affected row; DAO exceptions are rethrown unchanged.
		searchBo.setNowId(bo.getId());
		int result = 0;
		try {
			result = customerGroupDao.deleteBymoveGroupAll(searchBo);
			falg = (result>0) ? true:falg;
		} catch (Exception e) {
			throw e;
		}
		return falg;
	}

	@Override
	public void addCustomer(CustomerGroupBo bo) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("groupId", bo.getId());
		List<Long> ids = bo.getCustomerId();
		// There is no null check here, unlike in batchDelete, so a null id list throws
		// NullPointerException.
		for (Long id : ids) {
			map.put("customerId", id);
			customerGroupDao.addCustomer(map);
		}
	}

	@Override
	public CustomerGroup find(Long id) {

		return customerGroupDao.find(id);
	}

	@Override
	public void shareGroup(CurrentUser user, CustomerGroupBo bo) {
		// Both checks run before any write, so a missing group id or empty recipient list changes
		// nothing.
		if (bo.getId() == null) {
			throw new RoxException("没有传入ID");
		}
		List<String> ids = bo.getShareUserId();
		if (ids == null || ids.isEmpty()) {
			throw new RoxException("请勾选分享给哪些用户");
		}
		Long userId = null;
		// Recipients are handled in order, and the self-share check throws only on reaching the
		// caller's id, after earlier recipients were written. Example: ids ["5", "9"] with the
		// caller being 9 runs the delete and share calls for 5, then throws. For each recipient,
		// deleteShareGroup runs with the same pair before shareGroup.
		for (String idStr : ids) {
			userId = RoxBeanUtil.getId(idStr);
			if (userId.longValue() == user.getUser().getId().longValue()) {
				throw new RoxException("客户不能分享给自己");
			}
			customerGroupDao.deleteShareGroup(bo.getId(), userId);
			customerGroupDao.shareGroup(bo.getId(), userId);
		}
	}

	@Override
	public List<CustomerGroup> queryByCustomerId(Long customerId) {
		List<CustomerGroup> customerGroups = customerGroupDao.queryByCustomerId(customerId);
		return customerGroups;
	}

	@Override
	public List<CustomerGroup> findByGroupIds(List<String> ids) {
		// The string ids are passed in a map under the key ids.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ids", ids);
		return customerGroupDao.findByGroupIds(map);
	}

	@Override
	public List<CustomerGroup> listUserGroup(CurrentUser user) {
		// Returns only the caller's own groups, whatever the role scope, and without shared
		// groups.
		CustomerGroup customerGroup = new CustomerGroup();
		customerGroup.setOrgaId(user.getUser().getOrgaId());
		customerGroup.setUserId(user.getUser().getId());
		return customerGroupDao.queryGroupByUser(customerGroup);
	}

	/**
	 * 批量复制多人
	 * @param bo
	 */
	@Override
	public void copyGroup(CustomerGroupBo bo) {
		Map<String, Object> map = new HashMap<String, Object>();
		List<Long> customerIds = bo.getCustomerId();
		List<Long> targetGroupIdList = bo.getTargetGroupIds();
		if (null != targetGroupIdList && targetGroupIdList.size() > 0) {
			// The first element of groupId is the source group. remove takes a Long here, so it
			// drops the source by value from the request's own target list. Example: targets [4,
			// 7, 9], source 7 and customers [1, 2] give four inserts: 1 into 4, 1 into 9, 2 into
			// 4, 2 into 9.
			if (null != bo.getGroupId() && bo.getGroupId().size() > 0) {
				Long groupId = bo.getGroupId().get(0);
				targetGroupIdList.remove(groupId);
			}
			// Both keys are overwritten on every pass of the inner loop, so the reused map always
			// holds the current customer and group pair.
			for (Long cid : customerIds) {
				for (Long gid : targetGroupIdList) {
					map.put("customerId", cid);
					map.put("groupId", gid);
					customerGroupDao.addCustomer(map);
				}
			}
		}
	}
	
	/**
	 * 批量复制多人(全部)
	 * @param bo
	 * @param searchBo
	 */
	@Override
	public void copyGroup(CustomerGroupBo bo, CustomerSearchBo searchBo) {
		// This first target comes from the search object's own first group and is overwritten
		// inside the loop; it remains only when no target is left, and then no DAO call is made.
		// searchBo's group list must be non-empty here, and bo's too once targets exist, or get(0)
		// throws IndexOutOfBoundsException.
		searchBo.setTargetGroupId(searchBo.getGroupId().get(0));
		List<Long> targetGroupIdList = searchBo.getTargetGroupIds();
		if (null != targetGroupIdList && targetGroupIdList.size() > 0) {
			Long groupId = bo.getGroupId().get(0);
			// The source is removed by value, then one insert-all runs per remaining target, with
			// the search criteria selecting the customers.
			targetGroupIdList.remove(groupId);
			for (Long targetGroupId : targetGroupIdList) {
				searchBo.setTargetGroupId(targetGroupId);
				customerGroupDao.addCustomerAll(searchBo);
			}
		}
	}

	/**
	 * 根据客户分组ID 获取 客户记录
	 * @param map
	 * 				参数：groupId
	 * @return 总记录数
	 * @throws Exception
	 */
	@Override
	public int countCustomersByGroupId(Map<String, Object> map) throws Exception {
		int result = 0;
		try {
			// Failures are printed and then rethrown, so callers still see the exception.
			result = customerGroupDao.countCustomersByGroupId(map);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	
	/**
	 * 
	 * <b>方法说明：</b>根据客户分组id判断该用户有无 该客户分组
	 * @param currentUser
	 * @param customerGroupId
	 * @return
	 */
	@Override
	public boolean checkCustomerGroupByCustomerGroupId(CurrentUser currentUser , Long customerGroupId) {
		boolean falg = false;
		// Visibility is whatever query returns, including shared groups for non-all scopes, so a
		// group shared with the user passes this check.
		List<CustomerGroupVo> customerGroupVos = this.query(currentUser);
		if (null != customerGroupVos && customerGroupVos.size() > 0) {
			for (Iterator<CustomerGroupVo> customerGroupVoIterator = customerGroupVos.iterator();customerGroupVoIterator.hasNext();) {
				CustomerGroupVo customerGroupVo = customerGroupVoIterator.next();
				if (null != customerGroupVo.getId() && customerGroupVo.getId().equals(customerGroupId)) {
					return true;
				}
			}
		}
		return falg;
	}
	
	/**
	 * 
	 * <b>方法说明：</b>根据客户分组id判断该用户是否有多组客户分组的权限
	 * @param currentUser
	 * @param customerGroupIds
	 * @return
	 */
	@Override
	public boolean checkCustomerGroupByCustomerGroupIds(CurrentUser currentUser , List<Long> customerGroupIds) {
		boolean falg = false;
		if (null != currentUser && null != customerGroupIds && customerGroupIds.size() > 0) {
			List<CustomerGroupVo> customerGroupVos = this.query(currentUser);
			// Every requested id must appear among the visible groups, and the first missing one
			// returns false. Example: visible {3, 5} with requested [3, 5] gives true, [3, 6]
			// false. A null user or a null or empty id list returns false without querying.
			for (Iterator<Long> customerGroupIdIterator = customerGroupIds.iterator();customerGroupIdIterator.hasNext();) {
				boolean item = false;
				Long cgId = customerGroupIdIterator.next();
				for (Iterator<CustomerGroupVo> customerGroupVoIterator = customerGroupVos.iterator();customerGroupVoIterator.hasNext();) {
					CustomerGroupVo customerGroupVo = customerGroupVoIterator.next();
					if (null != customerGroupVo.getId() && customerGroupVo.getId().equals(cgId)) {
						item = true;
						break;
					}
				}
				if (true != item) {
					return false;
				}
			}
			return true;
		}
		return falg;
	}

	/**
	 * 
	 * <b>方法说明：</b>检测该批客户是否不在任何分组下，或其所在分组中包含指定分组
	 * @param customerGroupId
	 * @param list
	 * @return
	 */
	@Override
	public boolean checkCustomerByCustomerIds(Long customerGroupId , List<Long> list) {
		boolean falg = false;
		// The result is true when the group lookup for these customers returns nothing, or when
		// any returned group has the given id. A DAO failure, a null group id or an empty list
		// gives false. Example: returned groups {2, 4} with target 4 give true, with target 6
		// false.
		if (null != customerGroupId && null != list && list.size() > 0) {
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("customerIds", list);
			List<CustomerGroup> customerGroupList=null;
			try {
				customerGroupList = customerGroupDao.selectCustomerGroupByParams(params);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			if (null == customerGroupList || customerGroupList.size() <= 0) {//没有其他分组下有该批客户
				return true;
			}
			for (Iterator<CustomerGroup> iteratorCustomerGroup = customerGroupList.iterator(); iteratorCustomerGroup.hasNext();) {
				CustomerGroup customerGroup = iteratorCustomerGroup.next();
				if (null != customerGroup && customerGroup.getId().equals(customerGroupId)) {
					return true;
				}
			}
		}
		return falg;
	}

	/**
	 * 
	 * <b>方法说明：</b>查看添加客户分组的权限
	 * @param currentUser
	 * @param groupType
	 * @return 是否有权限添加该类型的分组
	 */
	@Override
	public boolean checkAddCustomerGroup(CurrentUser currentUser,Integer groupType) {
		boolean falg = false;
		if (null != currentUser && null != groupType) {
			List<Role> roleList = currentUser.getRoles();
			if (null != roleList && roleList.size() > 0) {
				Integer dataScope = RoxBeanUtil.getDataScopeFromList(roleList);
				// Allowed group types narrow with scope: all allows head, orga and personage;
				// either orga scope allows orga and personage; either user scope allows personage
				// only. Each enum value is narrowed to short, and both sides are then compared as
				// ints. Other scopes, no roles or null arguments give false.
				if (dataScope == Constants.ROLE_SCOPE.ALL.intValue()) {
					if (groupType == EnumConstant.CustomerGroupType.head.getValue().shortValue() || groupType == EnumConstant.CustomerGroupType.orga.getValue().shortValue() 
							|| groupType == EnumConstant.CustomerGroupType.personage.getValue().shortValue()) {
						return true;
					}
				}else if(dataScope == Constants.ROLE_SCOPE.ORGA_AND_SUB.intValue() || dataScope == Constants.ROLE_SCOPE.ORGA.intValue()) {
					if (groupType == EnumConstant.CustomerGroupType.orga.getValue().shortValue() || groupType == EnumConstant.CustomerGroupType.personage.getValue().shortValue()) {
						return true;
					}
				}else if(dataScope == Constants.ROLE_SCOPE.USER.intValue() || dataScope == Constants.ROLE_SCOPE.USER_AND_SUB.intValue()) {
					if (groupType == EnumConstant.CustomerGroupType.personage.getValue().shortValue()) {
						return true;
					}
				}
			}
		}
		return falg;
	}

	/**
	 * 
	 * <b>方法说明：</b>检索客户群是否有 当前用户的 客户群的权限
	 * @param currentUser
	 * @param customerIds
	 * @return
	 */
	@Override
	public boolean checkCustomerByCustomerIds(CurrentUser currentUser, List<Long> customerIds) {
		boolean falg = false;
		// Each customer found must be owned by one of the caller's managed users, matched by user
		// id, and the first that is not returns false. Ids with no customer row are not checked;
		// if none are found, or the caller manages no users, the result is false. Example: managed
		// users {10, 11} and customers owned by 10 and 11 give true, one owned by 12 gives false.
		if (null != currentUser && null != customerIds && customerIds.size() > 0) {
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("ids", customerIds);
			List<Customer> customerList = customerDao.findByCondition(params);
			if (null != customerList && customerList.size() > 0) {
				List<User> myUserList = userService.getMyUsers(currentUser);
				if (null != myUserList && myUserList.size() > 0) {
					for (Iterator<Customer> iterator = customerList.iterator(); iterator.hasNext();) {
						Customer customer = iterator.next();
						boolean item = false;
						for (Iterator<User> iterator2 = myUserList.iterator();	iterator2.hasNext();) {
							User user = iterator2.next();
							if (user.getId().equals(customer.getUserId())) {
								item = true;
								break;
							}
						}
						if (false == item) {
							return false;
						}
					}
					return true;
				}
			}
		}
		return falg;
	}

	/**
	 * 
	 * <b>方法说明：</b>判断customerIds是否是customerGroupId中的一部分
	 * @param customerIds 必须是同一个用户的 customerIds
	 * @param customerGroupId
	 * @return customerIds 是否是customerGroupId中的一部分
	 */
	@Override
	public boolean checkCustomerByCustomerIds(List<Long> customerIds,
			Long customerGroupId) {
		boolean falg = false;
		// The count of these customers linked to the group must reach the list size. Example:
		// three ids with a count of 3 give true, with 2 false. A DAO failure prints the trace and
		// leaves count at 0, so the answer is false.
		if (null != customerIds && customerIds.size() > 0 && null != customerGroupId) {
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("groupId", customerGroupId);
			params.put("customerIds", customerIds);
			int count = 0;
			try {
				count = customerGroupDao.countCustomersByGroupId(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (count >= customerIds.size()) {
				falg = true;
			}
		}
		return falg;
	}

	/**
	 * 查询分组,admin查询全部,其他用户查询自己及所辖用户的分组和分享给自己的分组
	 * @param user
	 * @return
	 */
	@Override
	public List<CustomerGroupVo> queryMy(CurrentUser user) {

		CustomerGroup customerGroup = new CustomerGroup();
		customerGroup.setOrgaId(user.getUser().getOrgaId());
		customerGroup.setUserId(user.getUser().getId());
		
		List<CustomerGroup> customerGroups = new ArrayList<CustomerGroup>();
		// Admin is recognized by the exact login name rather than by role scope, and gets every
		// group; the login name must be non-null.
		if (user.getUser().getLoginName().equals("admin")) {
			customerGroups = customerGroupDao.queryAll();
		} else {

			List<User> users = userService.getMyUsers(user);
			List<Long> userIds = new ArrayList<Long>();
			for (User u : users) {
				userIds.add(u.getId());
			}
			// An empty managed-user list goes into the probe as null, not as an empty list.
			customerGroup.setUserIds(userIds.size() > 0 ? userIds : null);
			customerGroups = customerGroupDao.queryGroupByUser(customerGroup);
		}
		List<CustomerGroupVo> customerGroupVos = new ArrayList<CustomerGroupVo>();
		for (CustomerGroup c : customerGroups) {
			CustomerGroupVo vo = new CustomerGroupVo();
			BeanUtils.copyProperties(c, vo);
			vo.setIsShare(false);
			customerGroupVos.add(vo);
		}

		// Shared groups are appended for every caller here, admin included, whereas query skips
		// them for the all scope.
		addShareGroups(user, customerGroupVos);
		
		return customerGroupVos;
		
	}

}
