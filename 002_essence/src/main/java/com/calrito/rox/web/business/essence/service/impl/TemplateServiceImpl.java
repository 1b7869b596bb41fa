/*
 * Manages info content templates through templateDao: paged listing with optional group and
 * keyword filters, create, update, delete, regrouping, history search and lookup by name. Page
 * results pair each template with its creator, fetched from the user service. checkInfoTemplate
 * decides whether the current user may act on a set of templates by comparing creator ids.
 */
package com.calrito.rox.web.business.essence.service.impl;

import com.calrito.rox.web.business.essence.dao.ITemplateDao;
import com.calrito.rox.web.business.essence.model.bo.TemplateBo;
import com.calrito.rox.web.business.essence.model.vo.TemplateVo;
import com.calrito.rox.web.business.essence.service.ITemplateService;
import com.calrito.rox.web.common.model.entity.InfoTemplate;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.service.ICommonUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 描述：资讯内容模板
 *
 */
@Service("templatesService")
public class TemplateServiceImpl implements ITemplateService{

    @Autowired
    private ITemplateDao templateDao;
    
    @Autowired
    private ICommonUserService userService;

    public static final Logger logger = LoggerFactory.getLogger(TemplateServiceImpl.class);

    /**
     * Counts with the filter map first, then queries the page built from it. The keyword is
     * wrapped in % for a contains match, so "news" becomes "%news%".
     */
    @Override
    public PagerVo<TemplateVo> getTemplatePage(TemplateBo bo) {
        PagerVo<TemplateVo> pagerVo = new PagerVo<TemplateVo>(bo.getCurrentPage(), bo.getPageSize());
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(bo.getGroupId())) {
            map.put("groupId", bo.getGroupId());
        }
        if (!StringUtils.isEmpty(bo.getKeyWord())) {
            map.put("keyWord", "%" + bo.getKeyWord() +"%");
        }
        int total = templateDao.getTemplateCount(map);
        pagerVo.setTotal(total);
        
        map = pagerVo.getMap(map);
        List<InfoTemplate> list = templateDao.getTemplateListByPage(map);
        // If the requested page past page 1 comes back empty, the previous page is fetched once
        // instead. For example, page 3 after its last template was removed shows page 2. It steps
        // back only one page.
        if (list.isEmpty() && bo.getCurrentPage() != null && bo.getCurrentPage() > 1) {
            pagerVo = new PagerVo<TemplateVo>(bo.getCurrentPage() - 1, bo.getPageSize());
            pagerVo.setTotal(total);
            map = pagerVo.getMap(map);
            list = templateDao.getTemplateListByPage(map);
        }
        List<TemplateVo> dataList = new ArrayList<TemplateVo>();
        for (InfoTemplate infoTemplate : list) {
            TemplateVo vo = new TemplateVo();
            // Makes one user lookup per template to attach its creator.
            User user = userService.getUserById(infoTemplate.getCreateUserId());
            vo.setUser(user);
            vo.setInfoTemplate(infoTemplate);
            dataList.add(vo);
        }
        pagerVo.setData(dataList);
        return pagerVo;
    }

    /**
     * Copies matching properties from the bo, then sets the creator id from the logged-in user.
     */
    @Override
    public void add(CurrentUser user, TemplateBo bo) {
        InfoTemplate infoTemplate = new InfoTemplate();
        BeanUtils.copyProperties(bo, infoTemplate);
        infoTemplate.setCreateUserId(user.getUser().getId());
        templateDao.save(infoTemplate);
    }

    @Override
    public void modify(TemplateBo bo) {
        InfoTemplate infoTemplate = new InfoTemplate();
        BeanUtils.copyProperties(bo, infoTemplate);
        // The id comes from the first element of the bo's id list, so that list must be non-empty.
        infoTemplate.setId(bo.getId().get(0));
        templateDao.update(infoTemplate);
    }

    @Override
    public InfoTemplate find(Long id) {
        return templateDao.find(id);
    }

    @Override
    public void remove(Long id) {
        templateDao.delete(id);
    }

    @Override
    public void modifyTemplateGroup(TemplateBo bo) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("groupId", bo.getGroupId());
        // Applies the same groupId to every id with one updateGroupId call each, overwriting id in
        // the shared map.
        for (Long id : bo.getId()) {
            map.put("id", id);
            templateDao.updateGroupId(map);
        }
        
    }

    @Override
    public List<InfoTemplate> findHistory(TemplateBo bo) {
        Map<String,Object> map = new HashMap<String,Object>();
        if(!StringUtils.isEmpty(bo.getKeyWord())) {
            // Here the keyword is trimmed before being wrapped in %, unlike in getTemplatePage.
            map.put("keyWord", "%" + bo.getKeyWord().trim() + "%");
        }
        List<InfoTemplate> infoTemplates = templateDao.findHistory(map);
        return infoTemplates;
    }

    /**
     * DAO failures are logged and rethrown unchanged.
     */
    @Override
    public InfoTemplate findByName(String name) throws Exception {
        InfoTemplate infoTemplate = null ;
        try {
            infoTemplate = templateDao.findByName(name) ;
        } catch (Exception e) {
            logger.error("<== 根据名称，查询资讯模板，异常",e);
            throw e ;
        }
        return infoTemplate;
    }
               
    /**
     * 描述：根据资讯模板，验证三种情况；
     *
     * @param templateIds 模板集合
     * @param currentUser 当前用户
     * @return 当前用户是否可操作这些模板
     */
    @Override
    public boolean checkInfoTemplate(List<Long> templateIds,CurrentUser currentUser){
    	boolean falg = false; 
    	// A null or empty id list, or a null currentUser, gives false.
    	if(null != templateIds && templateIds.size() > 0 && null != currentUser){
    		User user = currentUser.getUser();
    		if("1".equals(user.getUserCode())){
    			//超管登录
    			return true;
    		}
    		Map<String,Object> map = new HashMap<String,Object>();
			map.put("ids",templateIds);
			List<InfoTemplate> infoTemplates = null; 
			try{
				infoTemplates = this.templateDao.selectInfoTemplate(map);
			}catch(Exception e){
				logger.error("<== 根据模板ID，查询资讯模板，异常",e);
			}
			
			// The result is true only when at least one template came back and every returned
			// template was created by the current user. The first template with another creator
			// returns false at once.
			if(null != infoTemplates && infoTemplates.size() > 0){
				Iterator<InfoTemplate> infoTemplateIterator = infoTemplates.iterator();
				while(infoTemplateIterator.hasNext()){
					InfoTemplate infoTemplate = infoTemplateIterator.next();
					if(!(currentUser.getUser().getId().equals(infoTemplate.getCreateUserId()))){
						return false;
					}
				}
				falg = true;
			}
    	}	
    	return falg;
    }
}
