/*
 * Declares reads and writes for InfoColumn records and for their links to users and organisations.
 * Lookups take a Long id, a String name or a parameter map. The
 * saveInfoColumnUser/saveInfoColumnOrga and deleteInfoColumnUser/deleteInfoColumnOrga pairs manage
 * the link rows apart from save, update and delete of the column itself. A caller changing a
 * column's links therefore has to call the link methods as well.
 */
package com.calrito.rox.web.business.essence.dao;

import com.calrito.rox.web.common.model.entity.ColumnBelong;
import com.calrito.rox.web.common.model.entity.InfoColumn;
import com.calrito.rox.web.common.model.entity.InfoColumnOrga;
import com.calrito.rox.web.common.model.entity.InfoColumnUser;

import java.util.List;
import java.util.Map;

public interface IInfoColumnDao {

	/**
	 * findAll and findAll02 have identical signatures; only the mapped query behind each name
	 * tells them apart.
	 */
	List<InfoColumn> findAll(Map<String, Object> paramMap);

	List<InfoColumn> findAll02(Map<String, Object> paramMap);

	/**
	 * findByChildren and findByChildren02 likewise share one signature.
	 */
	List<InfoColumn> findByChildren(Map<String, Object> paramMap);
	
	List<InfoColumn> findByChildren02(Map<String, Object> paramMap);

	List<InfoColumn> findByNull();

	List<InfoColumn> findByInit();

    /**
     * Returns a single InfoColumn for the id, or possibly null when none matches.
     */
    InfoColumn find(Long id);
	
	List<InfoColumn> findByParams(Map<String, Object> paramMap);

	List<InfoColumn> findSubColumn(Long id);

    List<InfoColumn> findColumnByType();

	List<InfoColumnUser> findInfoColumnUserByColumnId(Long columnId);

	List<InfoColumnOrga> findInfoColumnOrgaByColumnId(Long columnId);

	/**
	 * Returns one InfoColumn rather than a list, so a name is expected to match at most one
	 * column.
	 */
	InfoColumn findByName(String name);

	List<InfoColumn> findByNameList(Map<String, Object> paramMap);
	
	List<InfoColumn> findByNameList02(Map<String, Object> paramMap);

	void save(InfoColumn s1);

	/**
	 * Each list element is a String-keyed map describing one column-to-user link, so a whole set
	 * of links is written in one call.
	 */
	void saveInfoColumnUser(List<Map<String, Object>> columnUserList);

	/**
	 * Same shape as saveInfoColumnUser, but for column-to-organisation links.
	 */
	void saveInfoColumnOrga(List<Map<String, Object>> columnOrgaList);

	void update(InfoColumn s);

	void delete(Long id);

	/**
	 * Removes the user links by column id only, so deleting a column through delete does not
	 * itself clear these rows.
	 */
	void deleteInfoColumnUser(Long columnId);

	void deleteInfoColumnOrga(Long columnId);

    List<ColumnBelong> findColumnBelong();

	/**
	 * Takes the column id as a String, unlike the Long ids used everywhere else in this interface.
	 */
	Integer countOrderByColumnId(String columnId);

	List<InfoColumn> listParentsColumn();

    List<InfoColumn> findAllTreeRoot();

	List<InfoColumn> findByUserId(Long userId);

	List<InfoColumn> findByOrgaId(Long orga);

	List<InfoColumn> findParents(Long id);

	//统计栏目下的第1级子栏目的个数
	int countInfoColumnByPid(Map<String, Object> paramMap) throws Exception;
}
