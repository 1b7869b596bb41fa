/*
 * Spring service that manages sensitive words and checks text against them. Paging counts the
 * matches first, then asks PagerVo for the page parameters, then wraps each word with its channel
 * names and classification. Adding and editing both refuse duplicate content and need a
 * classification id or name before anything is written. Both filtering methods return an empty set
 * when the text is empty or when the system switch parameter is missing, blank or zero. Otherwise
 * they build a word map from the database on each call and run the match on the static
 * SensitivewordEngine under a class-level lock.
 */
package com.calrito.rox.web.sysmgr.service.Impl;

import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.model.entity.SensitiveWord;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.util.RoxBeanUtil;
import com.calrito.rox.web.sysmgr.dao.ISensitiveWordClassifyDao;
import com.calrito.rox.web.sysmgr.dao.ISensitiveWordDao;
import com.calrito.rox.web.sysmgr.dao.ISystemParameterDao;
import com.calrito.rox.web.sysmgr.model.bo.SensitiveWordBo;
import com.calrito.rox.web.sysmgr.model.vo.SensitiveWordVo;
import com.calrito.rox.web.sysmgr.service.ISensitiveWordService;
import com.calrito.rox.web.sysmgr.util.SensitiveWordInit;
import com.calrito.rox.web.sysmgr.util.SensitivewordEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sensitiveWordService")
public class SensitiveWordServiceImpl implements ISensitiveWordService
{
    @Autowired
    private ISensitiveWordDao sensitiveWordDao;
    @Autowired
    private ISensitiveWordClassifyDao sensitiveWordClassifyDao;
    @Autowired
    private ISystemParameterDao systemParameterDao;

    @Override
    public PagerVo<SensitiveWordVo> getPageSensitiveWord(SensitiveWordBo sensitiveWordBo)
    {
        // The pager is built from the requested page number and page size and later receives the
        // total count and the data.
        PagerVo<SensitiveWordVo> pagerVo=new PagerVo<>(sensitiveWordBo.getCurrentPage(),sensitiveWordBo.getPageSize());
        int total;
        List<SensitiveWord> list;
        Map<String,Object> map=new HashMap<String,Object>();
        // The content filter is added only for a non-empty search, wrapped in % for a LIKE match
        // on the trimmed text.
        if(!StringUtils.isEmpty(sensitiveWordBo.getContent())){
            map.put("content","%"+sensitiveWordBo.getContent().trim()+"%");
        }
        // The total is counted from the filter map before paging keys are added; the map is then
        // replaced by the one pagerVo.getMap returns for the page query.
        total=sensitiveWordDao.getSensitiveWordCount(map);
        pagerVo.setTotal(total);
        map=pagerVo.getMap(map);
        list=sensitiveWordDao.getSensitiveWordListByPage(map);
        List<SensitiveWordVo> list1=new ArrayList<>();
        for (SensitiveWord sensitiveWord:list)
        {
            SensitiveWordVo vo=new SensitiveWordVo();
            vo.setSendChannelNames(RoxBeanUtil.getSendChannelNames(sensitiveWord.getSendChannel()));
            vo.setSensitiveWord(sensitiveWord);
            // The classification is looked up separately for each row on the page.
            vo.setSensitiveWordClassify(sensitiveWordClassifyDao.find(sensitiveWord.getClassifyId()));
            list1.add(vo);
        }
        pagerVo.setData(list1);
        return pagerVo;
    }

    @Override
    public SensitiveWord addSensitiveWord(SensitiveWordBo sensitiveWordBo)
    {
        // Duplicates are found by looking up the exact submitted content.
        SensitiveWord sensitiveWord1 = sensitiveWordDao.getByContent(sensitiveWordBo.getContent());
        if (sensitiveWord1 != null) 
        {
			throw new RoxException("敏感词“"+sensitiveWordBo.getContent() + "”已经存在，请勿重复添加");
		}    
        SensitiveWord sensitiveWord = new SensitiveWord();
        BeanUtils.copyProperties(sensitiveWordBo, sensitiveWord);
        // This check runs before save, so a missing classification leaves nothing written.
        if (sensitiveWordBo.getClassifyId() == null && StringUtils.isEmpty(sensitiveWordBo.getClassifyName())) 
        {
			throw new RoxException("请选择或者输入敏感词类型");
		}
        sensitiveWordDao.save(sensitiveWord);
        return sensitiveWord;
    }

    @Override
    public void modifySensitiveWord(SensitiveWordBo sensitiveWordBo)
    {
        // The id arrives as a list and must hold at least one element; only the first element is
        // used below.
        if(sensitiveWordBo.getId()==null||sensitiveWordBo.getId().isEmpty())
            throw new RoxException("没有传入ID");
		SensitiveWord sensitiveWord1 = sensitiveWordDao.getByContent(sensitiveWordBo.getContent());
		// A word with the same content is allowed only when it is the record being edited; the ids
		// are compared with longValue so that two Long objects are compared by value rather than
		// identity.
		if (sensitiveWord1 != null && sensitiveWord1.getId().longValue() != sensitiveWordBo.getId().get(0).longValue()) 
		{
			throw new RoxException("敏感词“" + sensitiveWordBo.getContent()+ "”已经存在");
		}
		SensitiveWord sensitiveWord = new SensitiveWord();
		sensitiveWord.setId(sensitiveWordBo.getId().get(0));
		BeanUtils.copyProperties(sensitiveWordBo, sensitiveWord);
		if (sensitiveWordBo.getClassifyId() == null&& StringUtils.isEmpty(sensitiveWordBo.getClassifyName())) 
		{
			throw new RoxException("请选择或者输入敏感词分类");
		}
		
        sensitiveWordDao.update(sensitiveWord);
    }

    @Override
    public void removeSensitiveWord(Long id)
    {
        sensitiveWordDao.delete(id);
    }

    @Override
    public SensitiveWord find(Long id)
    {
        return sensitiveWordDao.find(id);
    }

	@Override
	public Set<String> sensitiveWordFiltering(String text) {
		// Empty text returns a new empty set without touching the database.
		if(null==text||"".equals(text))
			return new HashSet<String>();
		//判断系统设置是否开启敏感词过滤
		SystemParameter systemParameter = systemParameterDao.queryByKey(SystemParameterConstant.KEY_WORDSWITCH);
		// A missing or blank switch value turns filtering off, as does the integer value 0 below.
		if(null==systemParameter||null==systemParameter.getValue()||"".equals(systemParameter.getValue()))
			return new HashSet<String>();
		
		int value = systemParameter.getIntValue();
		if(value==0)
			return new HashSet<String>();
		
		SensitiveWordInit sensitiveWordInit= new SensitiveWordInit();
		//从db取敏感词库
		List<SensitiveWord> sensitiveWords = sensitiveWordDao.getSensitiveWordListAll();
		Map sensitiveWordMap = sensitiveWordInit.initKeyWord(sensitiveWords);
		Set<String> set;
		// SensitivewordEngine holds the map in a static field, so the map is assigned and matched
		// inside one lock to stop another call from swapping it in between.
		synchronized (SensitivewordEngine.class) {
			SensitivewordEngine.sensitiveWordMap = sensitiveWordMap;
			set=SensitivewordEngine.getSensitiveWord(text, 2);
		}
		return set;
	}

	@Override
	public Set<String> sensitiveWordFiltering(String text, String sendChannels) {
		if(null==text||"".equals(text))
			return new HashSet<String>();
		String[] sendChannelArray=null;
		// A comma-separated channel string such as "1,3" becomes ["1","3"]; a null or empty string
		// leaves the array null in the query parameters.
		if(null!=sendChannels&&!"".equals(sendChannels)){
			 sendChannelArray = sendChannels.split(",");
		}
		//判断系统设置是否开启敏感词过滤
		SystemParameter systemParameter = systemParameterDao.queryByKey(SystemParameterConstant.KEY_WORDSWITCH);
		if(null==systemParameter||null==systemParameter.getValue()||"".equals(systemParameter.getValue()))
			return new HashSet<String>();
		
		int value = systemParameter.getIntValue();
		if(value==0)
			return new HashSet<String>();
		
		SensitiveWordInit sensitiveWordInit= new SensitiveWordInit();
		Map<String, Object> params = new HashMap<String,Object>();
		// Unlike the one-argument version, only words chosen by the DAO for the open operation
		// grade and the given channels are loaded.
		params.put("operationGrade", EnumConstant.SenctivekeyOperationGrade.open.getValue());
		params.put("sendChannelList", sendChannelArray);
		//从db取敏感词库
		List<SensitiveWord> sensitiveWords = sensitiveWordDao.selectSensitiveWord(params);
		Map sensitiveWordMap = sensitiveWordInit.initKeyWord(sensitiveWords);
		Set<String> set;
		// Same lock as the one-argument method, since both replace the same static map before
		// matching.
		synchronized (SensitivewordEngine.class) {
			SensitivewordEngine.sensitiveWordMap = sensitiveWordMap;
			set=SensitivewordEngine.getSensitiveWord(text, 2);
		}
		return set;
	}

}
