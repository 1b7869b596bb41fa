package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.strategy.entity.vo.TParentChannelVo;
import com.calrito.rox.web.strategy.model.bo.ParentChnlArrayVo;
import com.calrito.rox.web.strategy.model.bo.TChannelInfoListBo;
import com.calrito.rox.web.strategy.model.entity.TParentChnl;

import java.util.List;
import java.util.Map;

/**
 * 父通道基本信息配置表 接口
 * 
 */
public interface ITParentChnlDao {

	/**
	 * 根据id删除数据 参数Long 返回值int
	 * 
	 * @param id
	 * @return
	 */
	int deleteByPrimaryKey(Long id);

	/**
	 * 插入数据
	 * 
	 * @param parentChnl
	 * @return
	 */
	int insert(TParentChnl parentChnl);

	/**
	 * 根据主键查询数据
	 * 
	 * @param id
	 * @return
	 */
	TParentChnl selectByPrimaryKey(Long id);

	/**
	 * 修改数据
	 * 
	 * @param ParentChnl
	 * @return
	 */
	int updateByPrimaryKey(TParentChnl ParentChnl);

	/**
	 * 获取所有通道 信息
	 * 
	 * @param TParentChnl
	 * 
	 * @return List<TChannelInfoListBo>
	 */
	List<TChannelInfoListBo> getBackTParentChnlList(TParentChnl TParentChnl);

	/**
	 * 获取数组
	 */
	List<ParentChnlArrayVo> getChannelArrays();

	/**
	 * 获取全部可用通道
	 */
	List<Map> getChannelArraysByAvailable();
	
    /**
     * 获取某一类全部可用通道
     */
    List<Map<String, Object>> getChannelArraysByAvailableByChnnlType(Map<String, Object> param);

	/**
	 * 批量获取移动通道
	 *
	 *
	 * @return 返回移动通道和默认值列表
	 */
	List<ParentChnlArrayVo> getChannelByCarr1();

	/**
	 * 批量获取联通通道
	 *
	 *
	 * @return 返回联通通道和默认值列表
	 */
	List<ParentChnlArrayVo> getChannelByCarr2();

	/**
	 * 批量获取电信通道
	 *
	 *
	 * @return 返回电信通道和默认值列表
	 */
	List<ParentChnlArrayVo> getChannelByCarr3();

	/**
	 * 根据通道id 获取通道名称
	 * 
	 * @param id
	 * @return
	 */
	String getChannelNamebyId(Long id);

	/**
	 * 根据条件查询
	 * 
	 * @param param
	 * @return
	 */
	List<Map<String, Object>> selectParentChnL(Map<String, Object> param) throws Exception;

	/**
	 * 根据条件查询
	 * 
	 * @param param
	 * @return
	 */
	List<TParentChannelVo> selectParentChnL4Map(Map<String, Object> param) throws Exception;

	/**
	 * 根据接口用户Id，短信类型编码查询接口用户路由策略相关的通道列表
	 * 
	 */
	List<TParentChannelVo> getChannelListBySourceId(Map<String, Object> param) throws Exception;

	/**
	 * 查询接口用户的业务类型编码
	 * 
	 */
	TParentChannelVo getChannelTypeBySourceId(Map<String, Object> param) throws Exception;
}
