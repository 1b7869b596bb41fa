/*
 * Declares no methods; CommonExeServiceImpl is injected by this type.
 */
package com.calrito.rox.web.common.service;

public interface ICommonExeService {

}
