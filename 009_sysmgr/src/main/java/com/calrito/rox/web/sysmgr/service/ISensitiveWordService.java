package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.SensitiveWord;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.sysmgr.model.bo.SensitiveWordBo;
import com.calrito.rox.web.sysmgr.model.vo.SensitiveWordVo;

import java.util.Set;

public interface ISensitiveWordService {
	
	/**
	 * 根据查询参数，获取敏感词分页对象
	 * @param bo
	 * @return
	 */
	public PagerVo<SensitiveWordVo> getPageSensitiveWord(SensitiveWordBo bo);
	
	/**
	 * 保存敏感词
	 * @param bo
	 */
	public SensitiveWord addSensitiveWord(SensitiveWordBo bo);
	
	/**
	 * 修改敏感词
	 * @param bo
	 */
	public void modifySensitiveWord(SensitiveWordBo bo);
	
	/**
	 * 删除敏感词
	 * @param id
	 */
	public void removeSensitiveWord(Long id);
	
	/**
	 * 获取敏感词
	 * @param id
	 * @return
	 */
	public SensitiveWord find(Long id);
	
	/**
	 * 查找文本中的敏感词
	 * @param text
	 * @return
	 */
	public Set<String> sensitiveWordFiltering(String text);
	
	/**
	 * This overload also takes spCode. Both overloads return a Set, so a word that occurs several
	 * times in the text appears only once.
	 */
	public Set<String> sensitiveWordFiltering(String text, String spCode);
	
}
