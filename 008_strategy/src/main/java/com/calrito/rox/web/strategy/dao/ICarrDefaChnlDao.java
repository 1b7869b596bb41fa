package com.calrito.rox.web.strategy.dao;

import com.calrito.rox.web.common.model.entity.CarrDefaChnl;

import java.util.List;

/**
 * 运营商与通道对应表 接口
 * 
 */
public interface ICarrDefaChnlDao {

	/**
	 * 查询所有运营商的默认通道数据
	 * 
	 * @return List<CarrDefaChnl>
	 */
	List<CarrDefaChnl> getCarrDefaChnl();

	/**
	 * 根据id查询运营商的默认通道数据
	 * 
	 * @param id
	 * @return CarrDefaChnl
	 */
	CarrDefaChnl getCarrDefaChnlById(Long id);

	/**
	 * 根据 id 修改运营商默认通道 信息
	 * 
	 * @param carrDefaChnl
	 */
	void updateCarrDefaChnl(CarrDefaChnl carrDefaChnl);

}
