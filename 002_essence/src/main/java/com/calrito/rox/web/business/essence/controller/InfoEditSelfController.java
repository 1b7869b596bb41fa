/*
 * Serves the page and the AJAX endpoints for self-written info items under /info/edit/create/self.
 * index fills the model for the editing view from the session user, their stored default channel,
 * a freshly loaded user record and their roles. post dispatches on the action path segment. For
 * search it returns a page of history. For add it runs a chain of checks (titles per channel, bean
 * validation, subscriber and stock-holder counts, shutdown and budget flags, send quota) and then
 * hands off to createEditSelf or updateEditSelfByReject. Those helpers call the service, log
 * success or failure, and turn any exception into a failure response.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.SelfInfoBo;
import com.calrito.rox.web.business.essence.model.vo.SelfInfoVo;
import com.calrito.rox.web.business.essence.service.ICustomerColumnOrderService;
import com.calrito.rox.web.business.essence.service.IInfoColumnService;
import com.calrito.rox.web.business.essence.service.IInfoEditSelfService;
import com.calrito.rox.web.business.essence.service.ISendQuotaCheckService;
import com.calrito.rox.web.business.essence.service.IUserDefaultChannelSerivce;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.ActionEnum;
import com.calrito.rox.web.common.constant.AuthorityConstant;
import com.calrito.rox.web.common.constant.EnumConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.entity.UserChannel;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonAuthorityService;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.BeanValidation;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 自写资讯
 */

@Controller
@RequestMapping("/info/edit/create/self")
public class InfoEditSelfController extends BaseController {

    @Autowired
    private IInfoEditSelfService infoEditSelfService;
    @Autowired
    private IInfoColumnService columnService;
    @Autowired
    private ICommonAuthorityService authorityService;
    @Autowired
    private IOperateLogService operateLogService;
    /**
     * Supplies the count already used at the user's node, which post adds to this send's total
     * before comparing against the user's quota.
     */
    @Autowired
    private ISendQuotaCheckService sendQuotaCheckService;
    @Autowired
    private IUserDefaultChannelSerivce userDefaultChannelService;
    @Autowired
    private ICommonUserService userService;
    /**
     * Gives the recipient counts for a column, optionally narrowed by stock code; post stores the
     * result on the bo as cusNum.
     */
    @Autowired
    private ICustomerColumnOrderService customerColumnOrderService;

    /**
     * 自写资讯页面
     * @return
     */
    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(HttpServletRequest request, ModelMap modelMap) {
        CurrentUser user = getCurrentUser(request);
        // userChannel comes from the session copy of the user, while sendChannel below comes from
        // a fresh database read, so the two can differ if the record changed after login.
        modelMap.put("userChannel",user.getUser().getSendChannel());

        modelMap.put("ADD", authorityService.hasAuthority(user, AuthorityConstant.INFOEDITSELF_ADD_ID) ? AUTHORITY_YES : AUTHORITY_NO);
        UserChannel queryUserDefaultChannel = userDefaultChannelService.queryUserDefaultChannel(user.getUser().getId());
        if (queryUserDefaultChannel != null) {
            String defaultSendChannel = queryUserDefaultChannel.getDefaultChannel();
            modelMap.put("defaultSendChannel", defaultSendChannel);
        } else {
            // An empty string rather than null is put when the user has no default-channel record,
            // so the view always receives the attribute.
            modelMap.put("defaultSendChannel", "");
        }

        User tUser = userService.getUserById(user.getUser().getId());
        modelMap.put("sendChannel", tUser.getSendChannel());
        List<Role> roles = user.getRoles();
        // Set to 1 as soon as any role has id 1, otherwise stays 0; the view reads it as the
        // superUser attribute.
        int isSuperUser = 0;
        for(Role role : roles) {
            if(role.getId() == 1) {
                isSuperUser = 1;
                break;
            }
        }
        modelMap.put("superUser", isSuperUser);

        // The view name is looked up in configuration under the request path, not hard-coded.
        return ConfigProperties.getStringValue("/info/edit/create/self/index");
    }

    /**
     * 对审核驳回的制作资讯编辑更新
     * @param request
     * @param bo
     * @return
     */
    private RespVo updateEditSelfByReject(HttpServletRequest request, SelfInfoBo bo){
        // Starts as a failure so that only a completed service call turns it into code 0.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        CurrentUser user = getCurrentUser(request);
        try {
            infoEditSelfService.updateEditSelfByReject(user, bo);
            respVo.setCode(0);
            respVo.setMessage("提交成功");

            // The log entry is written only after the service call returns; the integer argument
            // is 1 here and 0 in createEditSelf.
            operateLogService.saveOperateLog("自有历史资讯",
                    "自有资讯编辑",
                    user.getUser().getLoginName(), request.getRemoteAddr(),
                    1, "[{0}]用户修改自有历史资讯[{1}]，修改[{2}]",
                    new Object[]{user.getUser().getLoginName(), bo.getTitle(), "成功"});

        }catch (Exception e){
            // Any exception from the service is swallowed here: it is logged with the result "失败"
            // and reported as code -1, so post never sees it.
            operateLogService.saveOperateLog("自有历史资讯",
                    "自有资讯编辑",
                    user.getUser().getLoginName(), request.getRemoteAddr(),
                    1, "[{0}]用户修改自有历史资讯[{1}]，修改[{2}]",
                    new Object[]{user.getUser().getLoginName(), bo.getTitle(), "失败"});
            respVo.setCode(-1);
            respVo.setMessage("提交失败");
        }
        return respVo;
    }


    /**
     * 新增自写资讯
     * @param request
     * @param bo
     * @return
     */
    private RespVo createEditSelf(HttpServletRequest request, SelfInfoBo bo) {
        // Same flow as updateEditSelfByReject, but calls create and logs under the "资讯编辑" module.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        CurrentUser user = getCurrentUser(request);
        try {
            infoEditSelfService.create(user, bo);
            respVo.setCode(0);
            respVo.setMessage("提交成功");

            operateLogService.saveOperateLog("资讯编辑",
                    "自有资讯编辑",
                    user.getUser().getLoginName(), request.getRemoteAddr(),
                    0, "[{0}]用户新增自有资讯[{1}]，新增[{2}]",
                    new Object[]{user.getUser().getLoginName(), bo.getTitle(), "成功"});

        }catch (Exception e){
            operateLogService.saveOperateLog("资讯编辑",
                    "自有资讯编辑",
                    user.getUser().getLoginName(), request.getRemoteAddr(),
                    0, "[{0}]用户新增自有资讯[{1}]，新增[{2}]",
                    new Object[]{user.getUser().getLoginName(), bo.getTitle(), "失败"});
            respVo.setCode(-1);
            respVo.setMessage("提交失败");
        }
        return respVo;
    }
    
    /**
     * 自写资讯创建和自写资讯搜索并对审核驳回的制作资讯编辑更新
     * @param bo
     * @param action
     * @return
     */
    @RequestMapping("/{action}")
    @ResponseBody
    public RespVo post(SelfInfoBo bo, @PathVariable ActionEnum action, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        CurrentUser user = getCurrentUser(request);

        if (action == ActionEnum.search) {
            if(null != bo.getIsSearch()){
                // A non-zero isSearch replaces any client-supplied range with the last three
                // months up to now; a null or zero isSearch keeps the bo's own times.
                if(bo.getIsSearch()!=0){//查询历史资讯
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.MONTH, -3);
                    bo.setStartTime(calendar.getTime());
                    bo.setEndTime(new Date());
                }
            }
            PagerVo<SelfInfoVo> editInfoSelfs = infoEditSelfService.findByHistory(user, bo);
            respVo.setResult(editInfoSelfs);
        } else if (action == ActionEnum.add) {
            //判断非短信渠道的发送资讯是否都有标题
            if(null != bo && null != bo.getSendChannel() && !"".equals(bo.getSendChannel())){
                // Channels arrive as one comma-separated string; each entry is compared as text
                // with the note channel's value.
                String sendChannelStr = bo.getSendChannel();
                String[] sendChannelArray = sendChannelStr.split(",");
                for(String channel : sendChannelArray){
                    // Any channel other than note makes the title mandatory, so a blank title with
                    // channels note plus another returns code 1 at the first non-note entry.
                    if(!String.valueOf(EnumConstant.SendChannelType.note.getValue()).equals(channel)
                            && (null == bo.getTitle() || "".equals(bo.getTitle()))){
                        respVo.setCode(1);
                        respVo.setMessage("请输入资讯标题");
                        return respVo;
                    }
                }
            }
            BeanValidation<SelfInfoBo> validationResult = new BeanValidation<SelfInfoBo>(bo);
            if (validationResult.hasError()) {
                respVo.setCode(1);
                respVo.setMessage(validationResult.getError());
                respVo.setResult(validationResult.getAllErrors());
                return respVo;
            }
			// The column must have at least one subscriber; otherwise a RoxException is thrown
			// instead of returning a RespVo.
			Long cusNum = customerColumnOrderService.countCustomerListByColumnIdService(bo.getColumnId());
			if (cusNum <= 0) {
				throw new RoxException("该栏目无人订阅，资讯无法发送！");
			}
			   //判断该栏目是否必须填写股票代码
            if(columnService.isForceStockCode(bo.getColumnId() + "")){
              	if(StringUtils.isEmpty(bo.getStockCode())){
              		throw new RoxException("请输入股票代码");
              	}
                // For columns that force a stock code, cusNum is replaced by the narrower count of
                // subscribers tied to that stock, and that count drives the quota math below.
                cusNum = customerColumnOrderService.countCustomerListByColumnIdServiceByStockCode(bo.getColumnId(),bo.getStockCode());
                if(cusNum <= 0){
                    throw new RoxException("该股票代码无人持股，资讯无法发送！");
			  	}
            }
            bo.setCusNum(cusNum);
            //  节点发送额度
            Integer sendNodeCount = 0;
            //  是否需要通报审批
            Boolean isCheck = false;
            //  手动执行是否需要申请额度
            if (bo.getSendChannel() != null && bo.getSendChannel().indexOf("1")!= -1) {

            	// The shutdown flag and a zero budget both return code -1 before any quota is
            	// computed.
            	if (user.getUser().getSendStatus() == 1) { //关停标识，1表示关停
                	respVo.setCode(-1);
                	respVo.setMessage("您部本月短信费用已超预算额度，已被关停资讯服务平台、CRM系统自写短信发送功能。"+
                			"如需继续发送自写短信，须提交“OA-IT服务-服务申请-IT需求流程”申请，"+
                			"由分支机构负责人审批后可解除系统限制。"+
                			"如有疑问请联系客户服务中心-李明（010-55550123）");
                	return respVo;
                } else if(user.getOrga().getBudgetMoney() != null && user.getOrga().getBudgetMoney().intValue() == 0) { //预算额度为0时禁止发送
                	respVo.setCode(-1);
                	respVo.setMessage(user.getOrga().getOrgaName()+",短信费用预算额度为0，无自写短信发送权限。"+
                			"如有疑问请联系客户服务中心-李明（010-55550123）");
                	return respVo;
                }
                
                
                //  当发送额度大于0则进行额度处理
                if (user.getUser().getSendQuota() != null && user.getUser().getSendQuota() > 0) {
                    //  本次发送手机短消息总数
                    Integer countSms = bo.getCountSms();
                    // A missing or non-positive countSms is rejected only when the user has a
                    // positive quota; without a quota this block is skipped entirely.
                    if (countSms == null || countSms <= 0) {
                        respVo.setCode(1);
                        respVo.setMessage("短信条数无效");
                        return respVo;
                    }
                    //  本次发送短信总数
                    long sendSum = cusNum.longValue() * countSms.longValue();
                    //  额度总数
                    Integer sendQuota = user.getUser().getSendQuota().intValue();
                    //  判断本次要发送的短信数是否比发送额度大则申请
                    if (sendSum > sendQuota) {
                        // When this send alone exceeds the quota, the node count is never fetched.
                        isCheck = true;
                    } else {
                        //  当本次发送短信总数小于额度总数则进行发送权限判断
                        sendNodeCount = sendQuotaCheckService.checkSelfSendQuote(user);
                        //  累加发送本次要发送的额度数和节点发送额度数，比总额度大则申请
                        if ((sendNodeCount + sendSum) > sendQuota) {
                            isCheck = true;
                        }
                    }
                }
            }
            //  当需要通报审批时返回提示
            if (isCheck) {
                // Thrown rather than returned, unlike the shutdown and budget checks, so the
                // caller's exception handling decides the response.
                throw new RoxException("发送配额超过了限制，请申请发送配额。");
            }

            if (null != bo.getType()) {
                // Type 0 creates a new item; any other non-null type updates one that was rejected
                // in review.
                if(bo.getType()==0){
                    respVo = createEditSelf(request,bo);
                }else{
                    respVo = updateEditSelfByReject(request,bo);
                }

            } else {
                // A null type skips both helpers and nothing is saved or logged.
                respVo.setCode(-1);
                respVo.setMessage("服务器内部错误");
            }
        }
        return respVo;
    }

}
