/*
 * Serves the extended-column pages under /lib/info/ext: an index view with a look-permission flag,
 * a column tree loaded one node at a time, paged listing of one column's information, a paged
 * advanced search, and a single-record lookup. Both paged endpoints build a PagerVo and count the
 * matching rows first to set its total. They then fetch the rows between the pager's offset and
 * offset plus limit. Failures in those two endpoints are caught and returned as code -1 with a
 * fixed message.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.service.ILibInfoExtService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.ZTreeBo;
import com.calrito.rox.web.common.model.entity.InfoColumnExt;
import com.calrito.rox.web.common.model.entity.LibInfoExt;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.model.vo.tree.ztree.ZTreeNode;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.util.RoxBeanUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/lib/info/ext")
public class LibInfoExtController extends BaseController {

    /**
     * Supplies the column tree, counts, page queries and single records for every endpoint except
     * index.
     */
    @Autowired
    private ILibInfoExtService libInfoExtService;

    /**
     * 验证权限
     */
    @Autowired
    private ICommonAuthorityService authorityService;

    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(HttpServletRequest request, ModelMap modelMap) {
        // Only the look flag is computed; the view name is read from configuration keyed by the
        // request path.
        CurrentUser user = getCurrentUser(request);
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.LIBINFOEXT_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        return ConfigProperties.getStringValue("/lib/info/ext/index");
    }


    /**
     * 查询推专栏目树，节点ID为空时不带ID查询
     */
    @RequestMapping("/mainPage.do")
    @ResponseBody
    public List<ZTreeNode> mainPage(ZTreeBo bo) {
        // The node id arrives as a string. An empty or missing id becomes null, which asks the
        // service for the tree without a parent id, while a non-numeric id makes Long.valueOf
        // throw NumberFormatException.
        String treeId = bo.getId();
        Long id;
        if (StringUtils.isNotEmpty(treeId)) {
            id = Long.valueOf(treeId);
        } else {
            id = null;
        }
        List<InfoColumnExt> listColumnExtTree = libInfoExtService.listColumnExtTree(id);
        List<ZTreeNode> columnExtTree = RoxBeanUtil.toExtColumnTree(listColumnExtTree, bo);
        return columnExtTree;
    }

    /**
     * 按栏目分页查询推专资讯，未输入关键字时只查当天更新的资讯
     */
    @RequestMapping("/listExtInfo.do")
    @ResponseBody
    public RespVo listColumnExtInfomation(Long columnId, int currentPage, int pageSize, String keyWord) {
        // A missing column id throws instead of returning code -1, because this check sits outside
        // the try.
        if (columnId == null) {
            throw new RoxException("栏目ID为空");
        }
        RespVo vo = new RespVo();
        try {
            PagerVo<LibInfoExt> page = new PagerVo<>(currentPage, pageSize);
            String updateStartDate = null;
            String updateEndDate = null;
            // Without a keyword, both date bounds are set to today's date in yyyy-MM-dd form, so
            // start equals end and the query is limited to that single day. With a keyword, both
            // bounds stay null.
            if (StringUtils.isBlank(keyWord)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                updateStartDate = sdf.format(new Date());
                updateEndDate = sdf.format(new Date());
            }
            int count = libInfoExtService.count(columnId, keyWord, updateStartDate, updateEndDate);
            page.setTotal(count);
            // The second bound is offset plus limit, an end position rather than a row count; with
            // offset 20 and limit 10, the service receives 20 and 30.
            List<LibInfoExt> listInfoExtByColumnId = libInfoExtService.listInfoExtByColumnId(columnId, keyWord, updateStartDate, updateEndDate, page.getOffset(), page.getOffset() + page.getLimit());
            page.setData(listInfoExtByColumnId);
            page.setPageSize(pageSize);
            vo.setCode(0);
            vo.setResult(page);
        } catch (Exception e) {
            vo.setCode(-1);
            vo.setMessage("查询栏目资讯失败");
        }
        return vo;
    }

    /**
     * 高级搜索点击 “搜索”
     */
    @RequestMapping("/gradeSearch.do")
    @ResponseBody
    public RespVo gradeSearch(String columnName, int currentPage, int pageSize, String content, String shareCode, String startDate, String endDate) {
        RespVo vo = new RespVo();
        try {
            PagerVo<LibInfoExt> page = new PagerVo<>(currentPage, pageSize);
            // Unlike listExtInfo, no default date range applies: startDate and endDate pass
            // through as given, and the total is counted with the same filters as the page query.
            int countGradeSearch = libInfoExtService.countGradeSearch(columnName, content, shareCode, startDate, endDate);
            page.setTotal(countGradeSearch);

            List<LibInfoExt> gradeSearch = libInfoExtService.gradeSearch(columnName, content, shareCode, startDate, endDate, page.getOffset(), page.getOffset() + page.getLimit());
            page.setData(gradeSearch);
            page.setPageSize(pageSize);
            vo.setCode(0);
            vo.setResult(page);
        } catch (Exception e) {
            vo.setCode(-1);
            vo.setMessage("高级搜索失败");
        }
        return vo;
    }


    /**
     * 查看推专资讯详情
     */
    @RequestMapping("/findExtInfo.do")
    @ResponseBody
    public LibInfoExt findExtInfo(Long id) {
        // The entity is returned directly as the response body, not wrapped in a RespVo.
        LibInfoExt find = libInfoExtService.find(id);
        return find;
    }
}
