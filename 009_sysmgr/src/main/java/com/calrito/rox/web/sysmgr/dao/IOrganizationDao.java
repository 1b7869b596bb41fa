package com.calrito.rox.web.sysmgr.dao;

import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.OrgaAttr;
import com.calrito.rox.web.common.model.entity.OrgaCostWarninfo;
import com.calrito.rox.web.common.model.entity.OrgaTempBudget;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface IOrganizationDao {
    
    /** 
     * @Title: updateProductionMoneyAllToZero 
     * @Description: 更新所有机构开拓费
     */ 
    void updateProductionMoneyAllToZero();
    
    /** 
     * @Title: updateProductionMoneyById 
     * @Description: 一次性更新赋值 
     */ 
    void updateProductionMoneyById(Map<String, Object> params);
    
    /** 
     * @Title: selectOrgaCostMoneyByOrgaId 
     * @Description: 查找机构余额
     */ 
    Double selectOrgaCostMoneyByOrgaId(Map<String, Object> params);

    /**
     * 增加机构信息
     *
     * @param orga
     */
    void insert(Orga orga);

    /**
     * 系统管理_机构管理_新增机构属性json
     *
     * @param orgaAttr
     */
    void insertOrgaAttr(OrgaAttr orgaAttr);

    /**
     * 系统管理_机构管理_更新机构属性json
     *
     * @param orgaAttr
     */
    void updateOrgaAttr(OrgaAttr orgaAttr);

    /**
     * 系统管理_机构管理_根据机构id查询机构属性信息
     *
     * @param orgaId
     */
    OrgaAttr getOrgaAttr(Long orgaId);


    /**
     * 系统管理_机构管理_新增机构临时预算信息
     *
     * @param orgaTempBudget
     */
    void insertOrgaTempBudget(OrgaTempBudget orgaTempBudget);


    /**
     * 系统管理_机构管理_更新机构临时预算信息
     *
     * @param orgaTempBudget
     */
    void updateOrgaTempBudget(OrgaTempBudget orgaTempBudget);


    /**
     * 加载机构
     *
     * @param id
     * @return
     */
    Orga load(Long id);

    /**
     * 根据机构名称模糊搜索机构
     *
     * @param orgaName
     * @return
     */
    List<Orga> loadByOrgaNameLike(String orgaName);

    /**
     * 递归根据机构名称模糊搜索下级机构
     *
     * @param orgaName
     * @param id
     * @return
     */
    List<Orga> searchOrgaUnderOrgaRecursion(@Param("orgaName") String orgaName, @Param("orgaId") Long id);

    /**
     * 根据机构名称模糊搜索下级机构
     *
     * @param orgaName
     * @param id
     * @return
     */
    List<Orga> searchOrgaUnderOrga(@Param("orgaName") String orgaName, @Param("orgaId") Long id);

    /**
     * 查找机构信息
     *
     * @param orgaName
     * @return
     */
    Orga findByOrgaName(String orgaName);

    /**
     * 查找机构信息
     *
     * @param orgaCode
     * @return
     */
    Orga findByOrgaCode(String orgaCode);

    /**
     * 修改机构信息
     *
     * @param orga
     */
    void update(Orga orga);

    /**
     * 删除机构
     *
     * @param id
     */
    void del(Long id);


    /**
     * 获取指定机构下的所有子机构
     *
     * @param id
     * @return
     */
    List<Orga> loadChildrenOrga(Long id);

    /**
     * 获取所有机构
     *
     * @return
     */
    List<Orga> findAll();

    /**
     * 通过机构ID查询所有机构树
     *
     * @param orgaId
     * @return
     */
    List<Orga> findAllByRootOrga(Long orgaId);


    /**
     * 根据多个机构查询机构信息
     *
     * @param orgaIds
     */
    List<Orga> findByInIds(List<Long> orgaIds);


    /**
     * 根据机构状态查询机构信息
     *
     * @param map
     */
    List<Orga> findByStatus(Map<String, Object> map);

    /**
     * 获取指定机构下的机构（机构状态）
     *
     * @param map
     * @return
     */
    List<Orga> loadChildrenOrgaByStatus(Map<String, Object> map);
    
    List<OrgaCostWarninfo> findCostWarnByOrgaIDAndOrgaThreshold(Map<String, Object> map);
    /**
     * 添加机构阈值预警信息
     * @param orgaCostWarninfo
     * @return
     */
	int insertOrgaCostWarninfo(OrgaCostWarninfo orgaCostWarninfo);
	/**
	 * 查询预警条数
	 * @param map
	 * @return
	 */
	int countOrgaWarningLog(Map<String, Object> map);
	
	/**
	 * 新增预警日志
	 * @param map
	 */
	void addWarningLog(Map<String, Object> map);


}
