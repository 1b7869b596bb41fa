/*
 * Pairs a PictureGroup entity with an Integer count, which stays null until set rather than
 * defaulting to zero.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.PictureGroup;

public class PictureGroupVo {
	private PictureGroup pictureGroup;
	private Integer count;
	

	public PictureGroup getPictureGroup() {
		return pictureGroup;
	}


	public void setPictureGroup(PictureGroup pictureGroup) {
		this.pictureGroup = pictureGroup;
	}


	public Integer getCount() {
		return count;
	}


	public void setCount(Integer count) {
		this.count = count;
	}
	
	
}
