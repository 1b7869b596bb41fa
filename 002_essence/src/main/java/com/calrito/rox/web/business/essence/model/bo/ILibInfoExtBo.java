package com.calrito.rox.web.business.essence.model.bo;

import com.calrito.rox.web.common.model.bo.PageBo;

/**
 * <Description> 资讯扩展
 */
public class ILibInfoExtBo extends PageBo {

}
