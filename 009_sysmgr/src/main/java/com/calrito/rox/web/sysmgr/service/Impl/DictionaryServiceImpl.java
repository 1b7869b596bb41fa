/*
 * Maintains the data dictionary through the dictionary DAO: a paged search by content, plus add,
 * modify, remove and find by id. Add and modify both keep each dictionary code on at most one
 * record, throwing RoxException with a message for the user.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.model.entity.Dictionary;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.sysmgr.dao.IDictionaryDao;
import com.calrito.rox.web.sysmgr.model.bo.DictionaryBo;
import com.calrito.rox.web.sysmgr.service.IDictionaryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dictionaryService")
public class DictionaryServiceImpl implements IDictionaryService {

    @Autowired
    private IDictionaryDao dictionaryDao;

    @Override
    public PagerVo<Dictionary> getPage(DictionaryBo dictionaryBo) {
        //初始化分页器
        PagerVo<Dictionary> pagerVo = new PagerVo<Dictionary>(dictionaryBo.getCurrentPage(), dictionaryBo.getPageSize());
        Map<String, Object> map = new HashMap<String, Object>();
        //查询条件
        if (!StringUtils.isEmpty(dictionaryBo.getContent())) {
            // The trimmed text is wrapped in % so the query can match it anywhere in the content;
            // " abc " becomes "%abc%".
            map.put("content", "%" + dictionaryBo.getContent().trim() + "%");
        }
        //分页条件
        int total = dictionaryDao.getCount(map);
        pagerVo.setTotal(total);
        map = pagerVo.getMap(map);
        //查询需要的数据
        List<Dictionary> list = dictionaryDao.getListByPage(map);
        pagerVo.setData(list);

        return pagerVo;
    }

    @Override
    public Dictionary add(DictionaryBo dictionaryBo) {
        Dictionary dictionary1 = dictionaryDao.getByCode(dictionaryBo.getCode());
        // An existing record with the same code rejects the add before anything is saved.
        if (dictionary1 != null) {
            throw new RoxException("字典代码“" + dictionaryBo.getCode() + "”已经存在，请勿重复添加");
        }
        //新建实体
        Dictionary dictionary = new Dictionary();
        //字段赋值
        BeanUtils.copyProperties(dictionaryBo, dictionary);
        //保存
        dictionaryDao.save(dictionary);
        return dictionary;
    }

    @Override
    public void modify(DictionaryBo dictionaryBo) {
        // The id arrives as a list and only its first element is used; a null or empty list is
        // refused.
        if (dictionaryBo.getId() == null || dictionaryBo.getId().isEmpty()) {
            throw new RoxException("没有传入ID");
        }
        Dictionary dictionary1 = dictionaryDao.getByCode(dictionaryBo.getCode());
        // The same code is accepted only when it belongs to the record being modified, so saving
        // without changing the code works.
        if (dictionary1 != null && dictionary1.getId().longValue() != dictionaryBo.getId().get(0).longValue()) {
            throw new RoxException("字典代码“" + dictionaryBo.getCode() + "”已经存在");
        }
        //新建实体
        Dictionary dictionary = new Dictionary();
        //字段赋值
        BeanUtils.copyProperties(dictionaryBo, dictionary);
        // The id is assigned after copyProperties, so update uses the first element of the BO's id
        // list.
        dictionary.setId(dictionaryBo.getId().get(0));
        dictionaryDao.update(dictionary);
    }

    @Override
    public void remove(Long id) {
        dictionaryDao.delete(id);
    }

	@Override
	public Dictionary find(Long id) {
		return dictionaryDao.find(id);
	}
	
}
