/*
 * Declares paged search plus create, update, delete and find-by-id operations for dictionary
 * entries, driven by a DictionaryBo.
 */
package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.Dictionary;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.sysmgr.model.bo.DictionaryBo;

public interface IDictionaryService {

    PagerVo<Dictionary> getPage(DictionaryBo bo);

    Dictionary add(DictionaryBo bo);

    void modify(DictionaryBo bo);

    void remove(Long id);

    Dictionary find(Long id);
}
