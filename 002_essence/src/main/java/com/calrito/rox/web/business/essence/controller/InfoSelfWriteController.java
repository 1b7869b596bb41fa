/*
 * Spring MVC controller for self-written info items. It renders the writing page and the
 * customer-import page, and one entry point either creates an item or resubmits a returned one.
 * Other endpoints update, logically delete, page through history and list an item's receivers.
 * Creation checks the SMS budget and quota, takes any uploaded recipient list from the session and
 * hands the insert to AsynWorker. Edit and delete paths let only the creator or a user for whom
 * isLookSuper is true proceed, and each write path records an operate log entry on both success
 * and failure.
 */
package com.calrito.rox.web.business.essence.controller;

import com.calrito.rox.web.business.essence.model.bo.InfoReceiveCodeBo;
import com.calrito.rox.web.business.essence.model.bo.SelfWriteHisBo;
import com.calrito.rox.web.business.essence.model.bo.WritingInfoBo;
import com.calrito.rox.web.business.essence.model.vo.EditInfoWritingVo;
import com.calrito.rox.web.business.essence.model.vo.HistoryCodeMobileVo;
import com.calrito.rox.web.business.essence.service.IInfoEditWritingService;
import com.calrito.rox.web.business.essence.service.ISendQuotaCheckService;
import com.calrito.rox.web.business.essence.service.ITempInfoCusCodeService;
import com.calrito.rox.web.business.essence.service.IUserDefaultChannelSerivce;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.Role;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.entity.UserChannel;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.PagerVo;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonUserService;
import com.calrito.rox.web.common.util.AsynWorker;
import com.calrito.rox.web.log.service.IOperateLogService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 自己写资讯
 */
@RequestMapping("/info/edit/write")
@Controller
public class InfoSelfWriteController extends BaseController {
    /**
     * Shared logger for the error paths of creation, resubmission, time parsing and receiver
     * lookup.
     */
    private static final Logger LOGGER = Logger.getLogger(InfoSelfWriteController.class);

    @Autowired
    private IInfoEditWritingService infoEditWritingService;

    @Autowired
    private IOperateLogService operateLogService;

    @Autowired
    private ICommonUserService userService;

    /**
     * Looked up by user id in index to preselect the default send channel on the page.
     */
    @Autowired
    private IUserDefaultChannelSerivce userDefaultChannelService;
    
    /**
     * Gives the amount already in review or in transit, which creation adds to the new send before
     * comparing with the quota.
     */
    @Autowired
    private ISendQuotaCheckService sendQuotaCheckService;
    
    /**
     * Serves queryInfoReceiveCode with the receiver list of a sent item.
     */
    @Autowired
    private ITempInfoCusCodeService tempInfoCusCodeService;

    /**
     * 自写资讯
     * @param request
     * @param modelMap
     * @return
     */
    @RequestMapping(value="/index",method=RequestMethod.GET)
    public String index(HttpServletRequest request,ModelMap modelMap){
        CurrentUser user =getCurrentUser(request);
        // With no stored default the attribute is set to an empty string, so the view always gets
        // a defaultSendChannel key.
        UserChannel queryUserDefaultChannel = userDefaultChannelService.queryUserDefaultChannel(user.getUser().getId());
        if(queryUserDefaultChannel!=null){
            String defaultSendChannel =queryUserDefaultChannel.getDefaultChannel();
            modelMap.put("defaultSendChannel", defaultSendChannel);
        }else{
            modelMap.addAttribute("defaultSendChannel","");
        }
        //每个用户是否有权限的发送渠道
        User tUser = userService.getUserById(user.getUser().getId());
        // Permitted channels come from a fresh load of the user by id, not from the CurrentUser
        // held for the request.
        modelMap.put("sendChannel", tUser.getSendChannel());
        List<Role> roles =user.getRoles();
        int isSuperUser=0;
        // Role id 1 marks a super user and the loop stops at the first match; roles with ids 3 and
        // 1 give superUser 1, while no role with id 1 gives 0.
        for(Role role :roles){
            if(role.getId()==1){
                isSuperUser=1;
                break;
            }
        }
        modelMap.addAttribute("superUser",isSuperUser);
        // The view name is read from configuration under this key rather than written as a literal
        // path.
        return ConfigProperties.getStringValue("/info/edit/create/writing");
    }
    
    @RequestMapping(value="/importCus",method=RequestMethod.GET)
    public String importCus(HttpServletRequest request,ModelMap modelMap){
    	// The organisation is taken from the map entry "orgaInfo" and, with the user's send
    	// channels, placed on the request for the fixed import view.
    	Orga orga =(Orga)getCurrentRoleAndOrgaAndUserInfo(request).get("orgaInfo");
    	request.setAttribute("sendChannel", getCurrentUser(request).getUser().getSendChannel());
    	request.setAttribute("orgaId", orga.getId());
    	request.setAttribute("orgaName", orga.getOrgaName());
    	return "/business/infoEditor/importCustomer";
    }

    /**
     * 自写资讯 新建记录
     * @param bo
     * @return
     */
    private RespVo saveSelfWriteInfoByCreate(WritingInfoBo bo,HttpServletRequest request){
        RespVo vo = new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        Integer sendNodeCount=0;
        Boolean isCheck = false;
        /**
         * 选中短信发送渠道时检查预算和配额
         */
        if(bo.getSendChannel()!=null && bo.getSendChannel().indexOf("1")!=-1){
            // Send status 1 blocks the user outright and returns code -1 before any budget or
            // quota arithmetic.
            if(currentUser.getUser().getSendStatus() == 1){
                vo.setCode(-1);
                vo.setMessage("您部本月短信费用已超预算额度，已被关停资讯服务平台、CRM系统自写短信发送功能。如需继续发送自写短信，须提交“OA-IT服务-服务申请-IT需求流程”申请，由分支机构负责人审批后可解除系统限制。如有疑问请联系客户服务中心-李华（000-00000000）");
                return vo;
            }
            //查看短信费用预算额度是否为0
        	if(currentUser.getOrga().getBudgetMoney()!=null){
        		if(currentUser.getOrga().getBudgetMoney().intValue()==0){
        			vo.setCode(-1);
        			vo.setMessage(currentUser.getOrga().getOrgaName()+",短信费用预算额度为0，无自写短信发送权限。如有疑问请联系客户服务中心-李华（000-00000000）");
        			return vo;
        		}
        	}
            // The quota is enforced only when it is set and positive; a null or zero quota means
            // no count limit is applied.
            if(currentUser.getUser().getSendQuota()!=null && currentUser.getUser().getSendQuota().intValue() >0){
                //如果有计费
                //发送短信数量
                Integer countSms = bo.getCountSms();
                //发送对象数量
                Integer cusSum  =0;
                // A one-by-one send counts the comma-separated customer codes, so "A,B,C" gives 3;
                // a group send uses the group size supplied in the request.
                if(bo.getIsGroupSend() == 0){
                    String customerCode = bo.getCustomerCode();
                    String[] cd = customerCode.split(",");
                    if(cd != null){
                        cusSum = cd.length;
                    }
                }else{
                    // 如果是分组发送，则取分组人数
                    cusSum = bo.getCusSum();
                }
                
                //本次发送数
                Integer sendCount = countSms*cusSum;
                //总费用
                Integer sendQuota = currentUser.getUser().getSendQuota().intValue();
                // Messages times recipients is compared first: 2 messages to 3 customers is 6,
                // which exceeds a quota of 5. Only when this passes is the pending amount fetched,
                // and with 4 pending, 4 + 6 = 10 exceeds a quota of 8.
                if(sendCount>sendQuota){
                    isCheck= true;
                }else{
                    //节点费用：扣除我在审核在途的费用
                    sendNodeCount = sendQuotaCheckService.checkSelfSendQuote(currentUser);
                  if((sendNodeCount+sendCount)>sendQuota){
                      isCheck= true;
                  }
                }
            }
            // Unlike the other rejections this throws rather than returning a RespVo, and because
            // it sits before the try block the exception leaves this method.
            if(isCheck){
                throw new RoxException("发送配额超过了设置.请确认.");
            }
        }
        try {
            String [] arr =new String[0];
            Boolean isFile = false;
            // A session key points to a recipient array stored in the session by an earlier
            // upload. It is removed once read, so it can be used for only one creation, and isFile
            // marks that recipients came from it. Without a key an empty array is passed.
            if(!StringUtils.isEmpty(bo.getSessionKey())){
                HttpSession session = request.getSession();
                arr =(String[])session.getAttribute(bo.getSessionKey());
                session.removeAttribute(bo.getSessionKey());
                isFile=true;
            }
            //异步插入自写资讯
            AsynWorker.doAsynWork(new Object [] {currentUser,bo,arr,isFile},infoEditWritingService, "create");
            //正常记录
            operateLogService.saveOperateLog("资讯编辑","新建自写资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 0,
                    "[{0}]用户新增自写资讯[{1}]，新增[{2}]", new Object[] {
                            currentUser.getUser().getLoginName(), "".equals(bo.getTitle())?bo.getContent():bo.getTitle(),"成功"});
            // Code 0 is set right after the hand-off and the success log, so it means these calls
            // did not throw, not that the insert has finished.
            vo.setCode(0);
            
        } catch (Exception e) {
            // A failure in the hand-off or logging is logged, recorded as a failed operation and
            // reported as code -1.
            LOGGER.error("新建资讯失败", e);
            
            //异常记录
            operateLogService.saveOperateLog("资讯编辑","新建自写资讯",currentUser.getUser().getLoginName(),
                    request.getRemoteAddr(), 0,
                    "[{0}]用户新增自写资讯[{1}]，新增[{2}]", new Object[] {
                            currentUser.getUser().getLoginName(), "".equals(bo.getTitle())?bo.getContent():bo.getTitle() ,"失败"});
            vo.setCode(-1);
            vo.setMessage("新建资讯失败");

        }
        return vo;
    }

    /**
     * 自写资讯，修改被打回的记录
     * @param bo
     * @return
     */
    private RespVo updateSelfWriteInfoByRefusal(WritingInfoBo bo,HttpServletRequest request){
        RespVo vo = new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        // A missing record passes this check and goes on to the service call; an existing one
        // needs the caller to be its creator or pass isLookSuper.
        EditInfoWriting writeInfo = infoEditWritingService.findSelfWriteInfo(bo.getId());
        if (writeInfo != null && !currentUser.getUser().getId().equals(writeInfo.getCreateUserId()) && !infoEditWritingService.isLookSuper(currentUser)) {
            vo.setCode(-1);
            vo.setMessage("越权操作，被拒绝");
            return vo;
        }
        try{
            // The whole request object is passed, so the service decides which fields of the
            // returned item change.
            infoEditWritingService.updateSelfWriteInfoByRefusal(currentUser,bo);
            vo.setCode(0);
            vo.setMessage("提交成功");
            operateLogService.saveOperateLog("资讯编辑","自写历史资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
                    "[{0}]用户修改自写历史资讯[{1}]，修改[{2}]", new Object[] {
                            currentUser.getUser().getLoginName(), bo.getTitle(),"成功"});
        }catch(Exception e){
            LOGGER.error("修改资讯失败", e);
            vo.setCode(-1);
            vo.setMessage("提交失败");
            operateLogService.saveOperateLog("资讯编辑","自写历史资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
                    "[{0}]用户修改自写历史资讯[{1}]，修改[{2}]", new Object[] {
                            currentUser.getUser().getLoginName(), bo.getTitle(),"失败"});
        }
        return vo;
    }


    /**
     * 自写资讯主入口
     * @return
     */
    @RequestMapping("/saveWriteInfo.do")
    @ResponseBody
    public RespVo saveSelfWriteInfo(WritingInfoBo bo,HttpServletRequest request){

        // Stays at -1 "system internal error" when the request carries no type.
        RespVo respVo = new RespVo(-1,"系统内部错误");
        // When no separate self-write content is sent, the plain content is used for it.
        if(bo.getSelfWriteContent()==null){
            bo.setSelfWriteContent(bo.getContent());
        }
        if(null != bo.getType()){
            // Type 0 creates a new item; any other non-null type resubmits a returned one.
            if(bo.getType()==0){
                //新增
                respVo =saveSelfWriteInfoByCreate(bo,request);
            }else{
                //修改
                respVo = updateSelfWriteInfoByRefusal(bo,request);
            }
        }
        return respVo;

    }

    /**
     * 保存修改的记录
     * @param request
     * @return
     */
    @RequestMapping("/update.do")
    @ResponseBody
    public RespVo updateSelfWriteInfo(WritingInfoBo bo,HttpServletRequest request){
        RespVo vo= new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        EditInfoWriting writeInfo = infoEditWritingService.findSelfWriteInfo(bo.getId());
        // The same ownership rule as resubmission: the creator or a user passing isLookSuper may
        // edit.
        if (!currentUser.getUser().getId().equals(writeInfo.getCreateUserId()) && !infoEditWritingService.isLookSuper(currentUser)) {
            vo.setCode(-1);
            vo.setMessage("越权操作，被拒绝");
            return vo;
        }
        // Editable fields are copied onto the loaded entity, so columns not set here keep their
        // stored values when it is saved.
        writeInfo.setContent(bo.getContent());
        writeInfo.setSelfWriteContent(bo.getSelfWriteContent());
        writeInfo.setTitle(bo.getTitle());
        writeInfo.setIsGroup(bo.getIsGroupSend());
        writeInfo.setIsTimeSend(bo.getIsTimeSend());
        writeInfo.setSendChannel(bo.getSendChannel());
        // The send time is parsed only for timed sends, in the form yyyy-MM-dd HH:mm:ss; a parse
        // failure returns -1 before anything is saved.
        if(bo.getIsTimeSend() == 1){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date parse = format.parse(bo.getSendTime());
                writeInfo.setSendTime(parse);
            } catch (ParseException e) {
                LOGGER.error("发送时间格式错误", e);
                vo.setCode(-1);
                vo.setMessage("发送时间格式错误");
                return vo;
            }
        }
        // The id is set from the request, which already matched the record loaded above.
        writeInfo.setStrategyId(bo.getStrategyId());
        writeInfo.setId(bo.getId());
        try{
            // A failure in the update or the success log is caught and reported as code -1 "update
            // failed", with a failure entry in the log.
            infoEditWritingService.update(writeInfo);
            vo.setCode(0);
            operateLogService.saveOperateLog("资讯编辑","自写历史资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
                    "[{0}]用户修改自写历史资讯[{1}]，修改[{2}]", new Object[] {
                            currentUser.getUser().getLoginName(), bo.getTitle()==null?bo.getContent():bo.getTitle(),"成功"});
        }catch(Exception e){
            vo.setCode(-1);
            vo.setMessage("修改失败");
            operateLogService.saveOperateLog("资讯编辑","自写历史资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 1,
                    "[{0}]用户修改自写历史资讯[{1}]，修改[{2}]", new Object[] {
                            currentUser.getUser().getLoginName(), bo.getTitle(),"失败"});
        }

        return vo;
    }



    /**
     * 只是记录逻辑删除标识，记录还存在数据库
     * @param id
     * @param request
     * @return
     */
    @RequestMapping("/delete.do")
    @ResponseBody
    public RespVo delete(Long id,HttpServletRequest request){
        RespVo vo = new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        // A null id is rejected without any lookup.
        if(id == null){
            vo.setCode(-1);
            vo.setMessage("请选择需要删除的资讯");
        }else{
            EditInfoWriting findSelfWriteInfo = infoEditWritingService.findSelfWriteInfo(id);
            // A missing record passes this check; an existing one needs the creator or
            // isLookSuper.
            if (findSelfWriteInfo != null && !currentUser.getUser().getId().equals(findSelfWriteInfo.getCreateUserId()) && !infoEditWritingService.isLookSuper(currentUser)) {
                vo.setCode(-1);
                vo.setMessage("越权操作，被拒绝");
                return vo;
            }
            try{
                // Only a deletion flag is set; the row stays in the database.
                infoEditWritingService.deleteByLogic(id);
                vo.setCode(0);
                vo.setMessage("删除资讯成功");
                // The log names the item by title, or by content when the title is null.
                operateLogService.saveOperateLog("资讯编辑","自写历史资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2,
                        "[{0}]用户删除自写历史资讯[{1}]，删除[{2}]", new Object[] {
                                currentUser.getUser().getLoginName(),  findSelfWriteInfo.getTitle()==null?findSelfWriteInfo.getContent():findSelfWriteInfo.getTitle(),"成功"});

            }catch (Exception e) {
                vo.setCode(-1);
                vo.setMessage("删除资讯失败");
                operateLogService.saveOperateLog("资讯编辑","自写历史资讯",currentUser.getUser().getLoginName(), request.getRemoteAddr(), 2,
                        "[{0}]用户删除自写历史资讯[{1}]，删除[{2}]", new Object[] {
                                currentUser.getUser().getLoginName(),  findSelfWriteInfo.getTitle(),"失败"});
            }
        }
        return vo;
    }

    /**
     * 分页查询多有自己写的资讯
     * @param bo
     * @param request
     * @return
     */
    @RequestMapping("/listHistoryWrite.do")
    @ResponseBody
    public RespVo listHistorySelfWrite(SelfWriteHisBo bo,HttpServletRequest request){

        RespVo vo= new RespVo();
        Date startDate =bo.getStartTime();
        Date endDate= bo.getEndTime();
        
        //普通查询
        if(null!=startDate || null!=endDate){
            // When only one bound is given, the other becomes the current time before comparing. A
            // start tomorrow with no end gives an end of now, which is before the start, so the
            // request is rejected with code 1.
            startDate=startDate==null?new Date():startDate;
            endDate=endDate==null?new Date():endDate;
            if(true==endDate.before(startDate)){
                vo.setCode(1);
                vo.setMessage("开始时间不能大于结束时间");
                return vo;
            }
        }
        
        //高级查询，默认查询距离今天3个月内的
        if(null != bo.getIsSearch() && bo.getIsSearch() !=0){
             // Advanced search replaces both bounds with the window from three months ago to now,
             // discarding any dates given. The check above still ran on the dates that were sent.
             Calendar calendar = Calendar.getInstance();
             calendar.setTime(new Date());
             calendar.add(Calendar.MONTH, -3);
             bo.setStartTime(calendar.getTime());
             bo.setEndTime(new Date());
         }
        
        try{
        	  // The current user goes to the service along with the filters, which lets the
        	  // service limit the page to what that user may see.
        	  PagerVo<EditInfoWritingVo> page = infoEditWritingService.listHistory(bo, getCurrentUser(request));
              vo.setResult(page);
              vo.setCode(0);
         }
         catch (Exception e) {
            // The exception is not logged here; the caller only receives code -1 and the message.
            vo.setMessage("获取历史资讯列表失败");
            vo.setCode(-1);
         }
        return vo;
    }

    /**
     * 高级查询，复用历史资讯列表查询
     * @return
     */
    @RequestMapping("/advanceSearch.do")
    @ResponseBody
    public RespVo advanceSearch(SelfWriteHisBo bo,HttpServletRequest request){
        // Advanced search differs from the plain listing only through the isSearch flag, which
        // sets the three-month window.
        RespVo vo= listHistorySelfWrite(bo,request);
        return vo;
    }

    /**
     * 查询接收人
     * @param bo
     * @return
     */
    @RequestMapping("/queryInfoReceiveCode.do")
    @ResponseBody
    public RespVo queryInfoReceiveCode(InfoReceiveCodeBo bo){
    	RespVo vo= new RespVo();
    	try{
    		// Receivers are looked up by both the item id and its type.
    		List<HistoryCodeMobileVo> queryInfoReceiveCode = tempInfoCusCodeService.queryInfoReceiveCode(bo.getInfoId(), bo.getInfoType());
    		vo.setResult(queryInfoReceiveCode);
    		vo.setCode(0);
    	}catch(Exception e){
    		LOGGER.error("查询接收人失败",e);
    		vo.setCode(-1);
    		vo.setMessage("查询接收人失败");
    	}
    	return vo;
    }

}
