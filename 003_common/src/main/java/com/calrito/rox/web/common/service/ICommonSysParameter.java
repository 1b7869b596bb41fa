/*
 * Declares one lookup that returns a SystemParameter for a string key.
 */
package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.entity.SystemParameter;

public interface ICommonSysParameter {
    SystemParameter queryByKey(String key);
}
