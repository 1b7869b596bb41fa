package com.calrito.rox.web.sysmgr.service;

import com.calrito.rox.web.common.model.entity.SensitiveWordClassify;

import java.util.List;

/**
 * 内容审核规则
 *
 */
public interface ISensitiveClassifyService {

    /**
     * 新增敏感词库
     *
     * @param sensitiveWordClassify SensitiveWordClassify
     */
    void save(SensitiveWordClassify sensitiveWordClassify);

    /**
     * 删除敏感词库
     *
     * @param id
     */
    void delete(Long id);

    /**
     * 修改敏感词库
     *
     * @param sensitiveWordClassify SensitiveWordClassify
     */
    void update(SensitiveWordClassify sensitiveWordClassify);

    /**
     * 敏感词库列表
     *
     * @param typeName 词库名称
     * @param start    起始
     * @param pageSize 分页数
     * @return List<SensitiveWordClassify>
     */
    List<SensitiveWordClassify> listAllClassify(String typeName, int start, int pageSize);


    /**
     * 敏感词库统计
     *
     * @param typeName 词库名称
     * @return int
     */
    int count(String typeName);

    /**
     * 可用敏感词库
     */
    List<SensitiveWordClassify> listUserSensitiveType();

    /**
     * 敏感词库根据主键查询
     *
     * @param id 主键
     * @return SensitiveWordClassify
     */
    SensitiveWordClassify queryClassifyById(Long id);

    /**
     * 敏感词库使用数量
     *
     * @param classifyId 主键
     * @return int
     */
    int countUseSensitiveWord(Long classifyId);

    /**
     * 敏感词库唯一性校验
     *
     * @param typeName 词库名称
     * @param id       主键
     * @return boolean
     */
    boolean validateName(String typeName, Long id);
}
