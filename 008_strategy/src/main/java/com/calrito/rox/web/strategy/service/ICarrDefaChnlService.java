/*
 * Declares the service contract for default carrier channel records: a full list read, plus a
 * single read and an update that both take a CarrDefaChnlBo.
 */
package com.calrito.rox.web.strategy.service;

import com.calrito.rox.web.common.model.entity.CarrDefaChnl;
import com.calrito.rox.web.strategy.model.bo.CarrDefaChnlBo;

import java.util.List;

public interface ICarrDefaChnlService {

	/**
	 * 查询默认运营商通道列表
	 * */
	public List<CarrDefaChnl> getCarrDefaChnl();

	/**
	 * 通过id查找默认运营商通道
	 * */
	public CarrDefaChnl getCarrDefaChnlById(CarrDefaChnlBo bo);

	/**
	 * 通过id修改默认运营商通道
	 * */
	public void updateCarrDefaChnl(CarrDefaChnlBo bo);
}
