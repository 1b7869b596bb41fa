/*
 * Spring MVC controller for managing mobile-number prefix records, each tied to a numeric carrier
 * mark of 1, 2 or 3. The index view gets permission flags, and the list, lookup and pre-check
 * endpoints query through the prefix service. Save and update check permission first, then
 * validate the prefix format and its fit with the chosen carrier, reject duplicate prefixes, write
 * through the service and record an operation log entry. Delete parses a comma-separated id string
 * and records one batch log entry. Results come back as RespVo codes: 1 for a missing permission,
 * -1 for a failed check or write, and 0 for a successful write.
 */
package com.calrito.rox.web.strategy.controller;

import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.bo.PageBo;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.validate.RegExpValidator;
import com.calrito.rox.web.log.service.IOperateLogBatchService;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.strategy.model.bo.SaveMobileCarriesBo;
import com.calrito.rox.web.strategy.model.bo.TMobileCarriesBo;
import com.calrito.rox.web.strategy.model.entity.TMobileCarries;
import com.calrito.rox.web.strategy.service.ITMobileCarriesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* @Title:T_MOBILE_CARRIES
* @desription:    手机号码段
*/
@Controller
@RequestMapping("/mobileCarries")
public class MobileCarriesController extends BaseController {

    /**
     * Log writer used by save and update, with operation type 0 for an add and 1 for an update.
     */
    @Autowired
    private IOperateLogService operateLogService;

    /**
     * Batch log writer used only by delete, which also records the raw id list as detail.
     */
    @Autowired
    private IOperateLogBatchService operateLogBatchService;
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private ITMobileCarriesService mobileCarriesService;

    /**
     * Gives the per-user permission checks used by the index flags and by every write endpoint.
     */
    @Autowired
    private ICommonAuthorityService authorityService;

/**
* 列表页面
**/
    @RequestMapping("/index")
    public String indexOrganization(ModelMap modelMap, HttpServletRequest request){
        // Each of the four flags is set to AUTHORITY_YES or AUTHORITY_NO from its own permission
        // id, so the page can show or hide actions; the write endpoints still repeat their own
        // checks.
        CurrentUser user = getCurrentUser(request);
        modelMap.put("LOOK", authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_LOOK_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("MODIFY", authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_UPDATE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        modelMap.put("REMOVE", authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_DELETE_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        // The view name is not hard-coded but read from configuration under the request path key.
        return ConfigProperties.getStringValue("/mobileCarries/index");

    }

/**
* 分页列表查询
**/
    @RequestMapping("/list")
    @ResponseBody
    public RespVo list(HttpServletRequest request, TMobileCarriesBo mobileCarriesBo, PageBo pageBo) {
        RespVo vo = new RespVo();
        // A carrier mark of 0 is handled like no carrier selected: it is cleared to null before
        // the query.
        if (mobileCarriesBo!=null&&mobileCarriesBo.getCarrierMark()!=null&&mobileCarriesBo.getCarrierMark()==0){
            mobileCarriesBo.setCarrierMark(null);
        }

        // Paging and filtering are left to the service; the controller only wraps the pager in a
        // code-0 response.
        PagerVo<TMobileCarries> pageVo = mobileCarriesService.selectPageByMap(mobileCarriesBo, pageBo);

        vo.setCode(0);
        vo.setResult(pageVo);
        return vo;
    }

/**
* 显示查看页面内容
**/
    @RequestMapping("/findById")
    @ResponseBody
    public RespVo findById(Long id, HttpServletRequest request) {
        RespVo vo = new RespVo();
        // Without an id no lookup is made and -1 is returned at once.
        if(id==null){
            vo.setCode(-1);
            vo.setMessage("没有选中查看消息");
            return vo;
        }

        TMobileCarries mobileCarries = mobileCarriesService.selectByPrimaryKey(id);
        // A missing record gets code -1 and a message, but the null result is still set and
        // returned.
        if(mobileCarries==null){
            vo.setCode(-1);
            vo.setMessage("没有找到相关记录");
        }
        vo.setResult(mobileCarries);
        return vo;
    }


    @RequestMapping("/selectByMobileCarries")
    @ResponseBody
    public RespVo selectByMobileCarries(TMobileCarries mobileCarries, HttpServletRequest request) {
        // Uses the same rule as list, where a carrier mark of 0 becomes null before the search.
        if(mobileCarries!=null && mobileCarries.getCarrierMark()!=null && mobileCarries.getCarrierMark()==0){
            mobileCarries.setCarrierMark(null);
        }
        RespVo vo = new RespVo();
        List<TMobileCarries> mobileCarriesList = mobileCarriesService.selectByMobileCarries(mobileCarries);

        vo.setResult(mobileCarriesList);
        return vo;
    }

    /**
     * Pre-check only, with no insert: returns -1 when a record matching the submitted fields
     * exists, else 0.
     */
    @RequestMapping("/ajaxAdd")
    @ResponseBody
    public RespVo ajaxAdd(TMobileCarries mobileCarries) {
        RespVo vo = new RespVo();
        List<TMobileCarries> mobileCarriesDBList = mobileCarriesService.selectByMobileCarries(mobileCarries);
        if(mobileCarriesDBList!=null && mobileCarriesDBList.size()>0){
            vo.setCode(-1);
            vo.setMessage("此记录已经存在");
        }else{
            vo.setCode(0);
        }
        return vo;
    }

/**
* 保存
**/
    @RequestMapping("/save")
    @ResponseBody
    public RespVo save(SaveMobileCarriesBo saveBo, HttpServletRequest request) {
        RespVo vo = new RespVo();

        CurrentUser user = getCurrentUser(request);
        // Permission is checked before any input validation, so an unauthorized caller gets code 1
        // even with bad input.
        if(!authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_ADD_ID)){
            vo.setCode(1);
            vo.setMessage("您没有新增号码段权限");
            return vo;
        }

        if(saveBo==null){
            vo.setCode(-1);
            vo.setMessage("没有要保存的消息");
            return vo;
        }

        // The carrier mark arrives as text; null or the literal "NaN" (in any case) counts as no
        // carrier chosen.
        if(saveBo.getCarrierMark()==null || saveBo.getCarrierMark().equalsIgnoreCase("NaN")){
            vo.setCode(-1);
            vo.setMessage("请选择运营商");
            return vo;
        }

        Integer carrierMark = Integer.parseInt( saveBo.getCarrierMark() );
        String prefix = saveBo.getMobilePrefix();
        // The length check uses the trimmed value, so " 13 " fails with the "enter 3 digits"
        // message.
        if (prefix==null || prefix.trim().length()<3){
            vo.setCode(-1);
            vo.setMessage("请输入3位数字");
            return vo;
        }

        if(!RegExpValidator.isMobilePrefix(prefix.trim())){
            vo.setCode(-1);
            vo.setMessage("号码段无效");
            return vo;
        }

        // From here on the trimmed prefix is used, both for the carrier checks and for what gets
        // stored.
        prefix = prefix.trim();
        boolean res = false;
        // Only marks 1, 2 and 3 map to a carrier-specific validator; any other number returns -1
        // here.
        switch (carrierMark){
            case 1:
                res = RegExpValidator.isChinaMobilePrefix(prefix);
                break;
            case 2:
                res = RegExpValidator.isChinaUnionPrefix( prefix );
                break;
            case 3:
                res = RegExpValidator.isChinaTelcomPrefix( prefix );
                break;
            default:
                vo.setCode(-1);
                vo.setMessage("请选择正确运营商");
                return vo;
        }

        // exist stays true only when the prefix matches none of the three carrier patterns. The
        // next check therefore rejects a prefix that fits some other carrier but not the chosen
        // one. A prefix that fits no carrier pattern is let through. Example: mark 1 with a prefix
        // that fits only the mark-2 pattern gives res false and exist false, so it is rejected; a
        // prefix fitting no pattern gives exist true and is accepted.
        boolean exist = true;
        if(RegExpValidator.isChinaMobilePrefix( prefix ) || RegExpValidator.isChinaUnionPrefix( prefix ) || RegExpValidator.isChinaTelcomPrefix( prefix )){
            exist = false;
        }
        
        if(!res && !exist){
            vo.setCode(-1);
            vo.setMessage("该运营商不支持此号码段");
            return vo;
        }

        // The duplicate search filters on prefix alone, so a prefix already stored under any
        // carrier blocks the insert.
        TMobileCarries mobileCarriesSearch = new TMobileCarries();
        mobileCarriesSearch.setMobilePrefix( prefix );
        List<TMobileCarries> mobileCarriesDBList = mobileCarriesService.selectByMobileCarries(mobileCarriesSearch);
        String messageStr = "";
        if(mobileCarriesDBList!=null && mobileCarriesDBList.size()>0){
            vo.setCode(-1);
            vo.setMessage("此号码段已经存在");
        }else{
            int saveC =0;


            try {
               TMobileCarries mobileCarries = new TMobileCarries();
               mobileCarries.setCarrierMark(carrierMark);
               mobileCarries.setMobilePrefix( prefix );
               saveC = mobileCarriesService.insert(mobileCarries);

               // A positive insert count means success (code 0); 0 rows gives -1 with the failure
               // message.
               vo.setCode(saveC>0?0:-1);
               messageStr = saveC>0?"成功":"失败";
               vo.setMessage(messageStr);

               // Positional values for the {0}, {1} and {2} placeholders: login name, prefix, and
               // the result word.
               Object[] args = {user.getUser().getLoginName(),prefix,messageStr};
               operateLogService.saveOperateLog("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 0,
               "[{0}]用户新增号码段[{1}],新增[{2}]", args);

            } catch (Exception e) {
                 // An exception during insert or logging is reported as failure, and a failure log
                 // entry is still written.
                 e.printStackTrace();
                 logger.error(this.getClass().getName(),e);
                 messageStr = "失败";
                 vo.setCode(-1);
                 vo.setMessage(messageStr);
                 Object[] args = {user.getUser().getLoginName(),prefix,messageStr};
                 operateLogService.saveOperateLog("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 0,
                 "[{0}]用户新增号码段[{1}],新增[{2}]", args);

            }

        }


        return vo;
    }

/**
* 更新
**/
    @RequestMapping("/update")
    @ResponseBody
    public RespVo update(TMobileCarries mobileCarries, HttpServletRequest request) {
        RespVo vo = new RespVo();

        CurrentUser user = getCurrentUser(request);
        // As in save, the permission check comes first and returns code 1.
        if(!authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_UPDATE_ID)){
            vo.setCode(1);
            vo.setMessage("您没有修改号码段权限");
            return vo;
        }


        if(mobileCarries==null||mobileCarries.getId()==null){
            vo.setCode(-1);
            vo.setMessage("没有要修改的消息");
            return vo;
        }

        if(mobileCarries.getCarrierMark()==null ){
                vo.setCode(-1);
                vo.setMessage("请选择运营商");
                return vo;
        }

        // Unboxing is safe here because the null carrier mark was rejected just above.
        int carrierMark = mobileCarries.getCarrierMark();
        String prefix = mobileCarries.getMobilePrefix();

        // Unlike save, the prefix is not trimmed here, so the length and format checks see the raw
        // submitted value.
        if (prefix==null || prefix.length()<3 || !RegExpValidator.isMobilePrefix(prefix)){
            vo.setCode(-1);
            vo.setMessage("请输入3位数字");
            return vo;
        }

        boolean res = false;
        switch (carrierMark){
            case 1:
                res = RegExpValidator.isChinaMobilePrefix(prefix);
                break;
            case 2:
                res = RegExpValidator.isChinaUnionPrefix( prefix );
                break;
            case 3:
                res = RegExpValidator.isChinaTelcomPrefix( prefix );
                break;
            default:
                vo.setCode(-1);
                vo.setMessage("请选择正确运营商");
                return vo;
        }

        // Same carrier fit rule as in save: reject only a prefix that fits another carrier's
        // pattern but not the chosen one.
        boolean exist = true;
        if(RegExpValidator.isChinaMobilePrefix( prefix ) || RegExpValidator.isChinaUnionPrefix( prefix ) || RegExpValidator.isChinaTelcomPrefix( prefix )){
            exist = false;
        }

        if(!res && !exist){
            vo.setCode(-1);
            vo.setMessage("该运营商不支持此号码段");
            return vo;
        }

        // A new entity holding only id, carrier mark and prefix is built, so other fields sent by
        // the client are not passed to the update.
        TMobileCarries updateBo = new TMobileCarries();
        updateBo.setId(mobileCarries.getId());
        updateBo.setCarrierMark(carrierMark);
        updateBo.setMobilePrefix(prefix);

        // The existing record is loaded after validation so its current prefix can decide whether
        // a duplicate check is needed.
        TMobileCarries mobileCarriesDB = mobileCarriesService.selectByPrimaryKey(mobileCarries.getId());
        if(mobileCarriesDB == null){
            vo.setCode(-1);
            vo.setMessage("没有找到该号码段记录");
            return vo;
        }

        String messageStr = "";
        int updateC = 0;
        try {
            // If the prefix is unchanged (ignoring case), the only match would be this record
            // itself, so the update goes ahead with no duplicate search. Example: record with
            // "139" changing only its carrier is updated directly; changing it to a prefix held by
            // another record is rejected.
            if(prefix.equalsIgnoreCase( mobileCarriesDB.getMobilePrefix() )){
                updateC = mobileCarriesService.update(updateBo);
                vo.setCode(updateC>0?0:-1);
                messageStr = updateC>0?"成功":"失败";
                vo.setMessage(messageStr);

                Object[] args = {user.getUser().getLoginName(),prefix,messageStr};
                operateLogService.saveOperateLog("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 1,
                        "[{0}]用户修改号码段[{1}],修改[{2}]", args);
            }else{
                TMobileCarries searchBo = new TMobileCarries();
                searchBo.setMobilePrefix(prefix);
                List<TMobileCarries> mobileCarriesListDB = mobileCarriesService.selectByMobileCarries(searchBo);
                if(mobileCarriesListDB!=null && mobileCarriesListDB.size()>0){
                    vo.setCode(-1);
                    vo.setMessage("此号码段已经存在");
                }else{
                    updateC = mobileCarriesService.update(updateBo);
                    vo.setCode(updateC>0?0:-1);
                    messageStr = updateC>0?"成功":"失败";
                    vo.setMessage(messageStr);

                    Object[] args = {user.getUser().getLoginName(),prefix,messageStr};
                    operateLogService.saveOperateLog("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 1,
                            "[{0}]用户修改号码段[{1}],修改[{2}]", args);
                }
            }
        } catch (Exception e) {
            // Any exception is turned into a -1 response, and a failure entry is still logged with
            // operation type 1.
            e.printStackTrace();
            logger.error(this.getClass().getName(),e);

            vo.setCode(-1);
            vo.setMessage("失败");
            Object[] args = {user.getUser().getLoginName(),prefix,"失败"};
            operateLogService.saveOperateLog("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 1,
                    "[{0}]用户修改号码段[{1}],修改[{2}]", args);
        }

        return vo;
    }

/**
* 删除数据
**/
    @RequestMapping("/delete")
    @ResponseBody
    public RespVo delete(String id, HttpServletRequest request) {

        RespVo vo = new RespVo();
        CurrentUser user = getCurrentUser(request);
        // Deletion requires the delete permission, and a missing one returns code 1 before the ids
        // are parsed.
        if(!authorityService.hasAuthority(user, AuthorityConstant.MOBILECARRIES_DELETE_ID)){
            vo.setCode(1);
            vo.setMessage("您没有删除号码段权限");
            return vo;
        }

        // The service delete reads the id list from this map under the key "ids".
        Map<String,Object> map = new HashMap<>();

        if(id==null || "".equalsIgnoreCase(id.trim())){
            vo.setCode(-1);
            vo.setMessage("请选择要删除的消息");
            return vo;
        }

        String[] idArr = id.split(",");

        List<Long> idList = null;

        if(idArr==null|| idArr.length<=0){
            vo.setCode(-1);
            vo.setMessage("请选择要删除的消息");
            return vo;
        }

        // Each comma-separated piece is trimmed and parsed, so "1, 2,3" becomes [1, 2, 3].
        idList = new ArrayList<>();
        for(String d : idArr){
            idList.add(Long.parseLong(d.trim()));
        }

        map.put("ids",idList);


        String messageStr = "";
        String operateStr = "";
        String idstr = "";
        // For a single id the record must exist, and its prefix is logged; a missing record stops
        // the call before any delete. For several ids only the count is logged, and their
        // existence is not checked.
        if(idList.size()==1){
            TMobileCarries dbVo = mobileCarriesService.selectByPrimaryKey(idList.get(0));
            if(dbVo==null){
                vo.setCode(-1);
                vo.setMessage("找不到该记录！");
                return vo;
            }
            idstr = dbVo.getMobilePrefix();
        }else{
            idstr = idList.size()+"";
        }
        // The raw id string is kept as batch detail, so the log keeps the exact ids even when the
        // message shows only a count.
        String batchDetail = "id为：["+id+"]";
        // The message template is chosen by count: a batch wording for more than one id, and a
        // single-record wording otherwise.
        operateStr = idList.size() > 1 ? "[{0}]用户批量删除[{1}]条号码段,删除[{2}]" : "[{0}]用户删除号码段[{1}],删除[{2}]";
        try {
            // Success means at least one row deleted; when several ids are sent, a partial delete
            // also gives code 0.
            int deleteC = mobileCarriesService.delete(map);
            vo.setCode(deleteC>0?0:-1);
            messageStr = deleteC>0?"成功":"失败";
            vo.setMessage(messageStr);
             Object[] args = {user.getUser().getLoginName(),idstr,messageStr};
             operateLogBatchService.saveOperateLogBatch("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 2,
             operateStr, args,batchDetail);

        } catch (Exception e) {
            // On an exception the response is -1, and a batch log entry with the failure word is
            // still written.
            e.printStackTrace();
            logger.error(this.getClass().getName(),e);

            vo.setCode(-1);
            vo.setMessage("失败");
            Object[] args = {user.getUser().getLoginName(),idstr,"失败"};
            operateLogBatchService.saveOperateLogBatch("应用参数设置", "手机号码段", user.getUser().getLoginName(),request.getRemoteAddr(), 2,
                    operateStr, args,batchDetail);

        }

        return vo;
    }

}
