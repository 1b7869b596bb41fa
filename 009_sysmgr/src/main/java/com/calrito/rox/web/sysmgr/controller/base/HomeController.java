/*
 * Spring MVC controller for the "/home" pages of the management console. homeMain renders the main
 * frame: it builds the permission menu as an HTML string, adds the message count and avatar URL,
 * and decides whether to show a budget warning, which is recorded so that it appears only once.
 * The other handlers serve the landing page, the access-denied and error pages and logout, plus
 * JSON endpoints for profile details, password change, avatar upload, profile update and the
 * dashboard statistics. Each handler reads the logged-in user through getCurrentUser(request) from
 * BaseController, and view names are resolved through ConfigProperties.getStringValue.
 */
package com.calrito.rox.web.sysmgr.controller.base;

import com.alibaba.fastjson.JSON;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.RoxException;
import com.calrito.rox.web.common.constant.SystemParameterConstant;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.SystemParameter;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.MenuNode;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.service.ICommonFileService;
import com.calrito.rox.web.common.service.ICommonSysParameter;
import com.calrito.rox.web.common.util.PasswordCoder;
import com.calrito.rox.web.common.util.RequestUtil;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.ModifyPasswordBo;
import com.calrito.rox.web.sysmgr.model.bo.ModifyUserBo;
import com.calrito.rox.web.sysmgr.model.vo.CountSendStatusNumVo;
import com.calrito.rox.web.sysmgr.model.vo.MyCustomerVo;
import com.calrito.rox.web.sysmgr.model.vo.home.CostTypeCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.OrgaProductionCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendCostCountVo;
import com.calrito.rox.web.sysmgr.model.vo.home.SendTypeCountVo;
import com.calrito.rox.web.sysmgr.service.ICountHomeService;
import com.calrito.rox.web.sysmgr.service.IHomeService;
import com.calrito.rox.web.sysmgr.service.IMessageCenterService;
import com.calrito.rox.web.sysmgr.service.IOrganizationService;
import com.calrito.rox.web.sysmgr.service.IUserMenuNodeService;
import com.calrito.rox.web.sysmgr.service.IUserService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 基础模块
 *
 */
@RequestMapping("/home")
@Controller
public class HomeController extends BaseController {

    /**
     * Allowed avatar extensions, each lowercase with its leading dot; the upload lowercases the
     * suffix before the lookup, so "A.PNG" passes.
     */
    public static final List<String> STRUFF_LIST = new ArrayList<String>();
    static {
        STRUFF_LIST.add(".jpg");STRUFF_LIST.add(".png");STRUFF_LIST.add(".gif");
    }

    @Autowired
    private IUserService userService;
    @Autowired
    private ICommonFileService fileService;
    @Autowired
    private IMessageCenterService messageCenterService;
    @Autowired
    private IOperateLogService operateLogService;
    @Autowired
    private ICommonSysParameter systemParameterService;
    @Autowired
    private IUserMenuNodeService userMenuNodeService;
    @Autowired
    private IHomeService homeService;
    @Autowired
    private ICountHomeService countHomeService;
    @Autowired
    private IOrganizationService organizationService;

    @RequestMapping("/main")
    public String homeMain(ModelMap modelMap,HttpServletRequest request){
        CurrentUser currentUser = getCurrentUser(request);

        // The menu is assembled as raw HTML and put in the model as "menus"; entries appear in the
        // order of the authorities list.
        StringBuffer sb = new StringBuffer("");
        for(MenuNode menuNode : currentUser.getAuthorities()){
            // Only type 1 nodes open a section; any other node is rendered only as a child of a
            // type 1 node whose id equals its pId, so nodes under a non-category parent never
            // appear.
            if(menuNode.getType() == 1){//分类
                sb.append("<li id='menu-li-id-"+menuNode.getId()+"'>");
                sb.append("<p class=\"mb-kind\">");
                sb.append("<i class=\""+menuNode.getIcon()+" mb-icon\"></i><label>"+menuNode.getName()+"</label>");
                sb.append("</p>");
                sb.append("<div class=\"mb-content\"><ul class=\"mb-detail\">");
                // Rescans the whole authority list for each category to collect its children, so
                // the cost grows with the square of the list size.
                for(MenuNode menuNode1 : currentUser.getAuthorities()){
                    if(menuNode.getId().equals(menuNode1.getpId())){
                        sb.append("<li id='"+menuNode.getId()+"'><a href=\"javascript:void(0)\" data-target=\""+menuNode1.getUrl()+"\">"+menuNode1.getName()+"</a></li>");
                    }
                }
                sb.append("</ul></div>");
                sb.append("</li>");
            }
        }
        // Only the "admin" login skips the message-centre query; the view then gets an empty
        // string instead of a number.
        if (!StringUtils.equals(currentUser.getUser().getLoginName(), "admin")) {
            /** 消息中心，消息数量*/
            Integer findMessageCount = messageCenterService.findMessageCount(currentUser.getUser().getId());
            modelMap.put("messageCount", findMessageCount );
        } else {
            modelMap.put("messageCount", "");
        }




        //查询用户头像
        String photoUrl = currentUser.getUser().getPhotoUrl();
        // An empty stored path falls back to the bundled default image; otherwise the
        // FILE_SERVER_ADDRESS parameter is prefixed, and an empty parameter also falls back to the
        // default.
        if(StringUtils.isEmpty(photoUrl)){
            modelMap.put("photoUrl", "/resource/thirdParty/images/common/main_head_default.png");
        }else{
            SystemParameter queryByKey = systemParameterService.queryByKey(SystemParameterConstant.FILE_SERVER_ADDRESS);
            if(StringUtils.isEmpty(queryByKey.getValue())){
                modelMap.put("photoUrl", "/resource/thirdParty/images/common/main_head_default.png");
            }else{
                modelMap.put("photoUrl", queryByKey.getValue()+photoUrl);
            }

        }

        //判断是否有预算,显示不同的信息
        Orga orga = currentUser.getOrga();
        // A budget whose integer part is 0 uses warning area "0". The warning is shown once per
        // organisation, user and area: an existing log gives showWarning 1 (hidden); otherwise 2
        // (shown) and a log row is written so the next load hides it.
        if(orga.getBudgetMoney()!=null &&orga.getBudgetMoney().intValue()==0){//显示警告信息
            Map<String,Object> params     = new HashMap<String,Object>();
            params.put("orgaId", orga.getId());
            params.put("userId", currentUser.getUser().getId());
            params.put("warningArea", "0");
            int countOrgaWarningLog = organizationService.countOrgaWarningLog(params);
            if(countOrgaWarningLog>0){//已经记录过警告日志,不再显示
                modelMap.put("showWarning", 1);
            }else{//显示警告,并且计入警告日志
                modelMap.put("showWarning", 2);//2显示警告,1不显示,
                organizationService.addWarningLog(params);
            }
        }else{
            // With no budget set, nothing is shown or logged.
            if(orga.getBudgetMoney()==null){//说明没有预算金额，不显示警告
                modelMap.put("showWarning", 1);//2显示警告,1不显示,
            }else{
            Double budgetMoney=orga.getBudgetMoney()==null?0:orga.getBudgetMoney().doubleValue();
            Double productionMoney=orga.getProductionMoney()==null?0:orga.getProductionMoney().doubleValue();
            Double tempBudget=orga.getOrgaTempBudget()==null?0:orga.getOrgaTempBudget().getTempBudget().doubleValue();
            // Percentage of the budget already used, in integer arithmetic; a positive temporary
            // budget takes precedence over the regular one. Example: production 4500, budget
            // 10000, no temp budget gives 4500*100/10000 = 45.
            int date=0;
            if(tempBudget>0){
                date=productionMoney.intValue()*100/(tempBudget.intValue());
            }else{
                date=productionMoney.intValue()*100/budgetMoney.intValue();
            }
            String warningArea="";//警告区间
            // Maps the percentage to its ten-point band: 45 gives "40-50" and 40 also gives
            // "40-50", since both branches yield the same string for multiples of ten.
            if(date%10==0){
                warningArea=date+"-"+(date+10);
            }else{
                warningArea=date/10*10+"-"+(date/10+1)*10;
            }
            //警告日志存在的话,不显示警告;不存在的话,显示警告,并且记录警告
            Map<String,Object> params     = new HashMap<String,Object>();
            params.put("orgaId", orga.getId());
            params.put("userId", currentUser.getUser().getId());
            params.put("warningArea", warningArea);
            int countOrgaWarningLog = organizationService.countOrgaWarningLog(params);
            if(countOrgaWarningLog>0){
                modelMap.put("showWarning", 1);//2显示警告,1不显示,
            }else{
                modelMap.put("showWarning", 2);//2显示警告,1不显示,
                organizationService.addWarningLog(params);//记录预算警告信息
            }
            }
        }
        //用户权限菜单
        modelMap.put("menus", sb.toString());
        // The view name is looked up in configuration rather than hard-coded.
        return ConfigProperties.getStringValue("/home/main");
    }
    /**
     * Landing page: puts the customer counts for the current user and the CurrentUser itself into
     * the model.
     */
    @RequestMapping("/index")
    public String indexHome(ModelMap modelMap,HttpServletRequest request){
        CurrentUser currentUser = getCurrentUser(request);
        MyCustomerVo myCustomerVo = homeService.queryMyCustomerCount(currentUser.getUser());
        modelMap.put("myCustomer", myCustomerVo);
        modelMap.put("currentUserObj", currentUser);
        return ConfigProperties.getStringValue("/home/index");
    }

    @RequestMapping("/refused")
    public String refused(HttpServletRequest request ,HttpServletResponse response){
        // Ajax callers get a JSON RespVo with code -1 instead of an HTML page; the method then
        // returns null, so no view is resolved and the written body stands.
        if (RequestUtil.isAjax(request)) {   // ajax请求
            PrintWriter writer = null;
            try {
                RespVo respVo = null;
                response.setContentType("application/json;charset=utf-8");
                writer = response.getWriter();
                respVo = new RespVo(-1, "您没有权限访问");
                writer.write(JSON.toJSONString(respVo));
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The writer is closed outside the try, so it is also closed when the write failed
            // after getWriter succeeded.
            if (writer!=null) {
                writer.close();
                writer = null;
            }
        } else {
            return ConfigProperties.getStringValue("/home/refused");
        }
        return null;
    }


    /**
     * 获取用户基本信息
     */

    @RequestMapping("/userDetail")
    @ResponseBody
    public RespVo info(HttpServletRequest request){
        // Sets photoUrl on the User taken from getCurrentUser and returns that user. The server
        // prefix is added only when the parameter is non-empty and the stored path does not
        // already contain it; every other case, including a path that already contains the prefix,
        // gets the default image.
        RespVo vo = new RespVo();
        CurrentUser currentUser = getCurrentUser(request);
        User user  = currentUser.getUser();

        String photoUrl = user.getPhotoUrl();
        if(StringUtils.isEmpty(photoUrl)){
            user.setPhotoUrl("/resource/thirdParty/images/common/main_head_default.png");
        }else{
            SystemParameter queryByKey = systemParameterService.queryByKey("FILE_SERVER_ADDRESS");
            if(StringUtils.isNotEmpty(queryByKey.getValue()) && photoUrl.indexOf(queryByKey.getValue())==-1){
                user.setPhotoUrl(queryByKey.getValue()+photoUrl);
            }else{
                user.setPhotoUrl("/resource/thirdParty/images/common/main_head_default.png");
            }
        }
        vo.setResult(user);
        return vo;
    }

    /**
     * 修改密码
     */
    @RequestMapping("/modify/password")
    @ResponseBody
    public RespVo password(@Valid ModifyPasswordBo bo, HttpServletRequest request) throws Exception {
        RespVo vo = new RespVo();

        // Runs after @Valid binding; a mismatched confirmation throws RoxException before any
        // lookup.
        if(!bo.getNewPassword().equals(bo.getNewPasswordRepeat())) throw  new RoxException("新密码和确认密码不一致");

        // The account is found by the login name submitted in the form, not by the session user.
        User user = userService.getUserByUsername(bo.getLoginName());
        // PasswordCoder.validatePassword compares the stored value with the plain old password. On
        // success the new password is saved and an empty RespVo is returned; on failure a "失败" log
        // is written and RoxException is thrown.
        if(!(user.getPassword().length() < 0) && PasswordCoder.validatePassword(user.getPassword(), bo.getOldPassword())){
            userService.modifyPassword(user.getId(),bo.getNewPassword());//修改密码
            // The template uses only {0} and {2}, so the second array element is not rendered.
            operateLogService.saveOperateLog("系统管理", "登录", user.getLoginName(),
                    request.getRemoteAddr(), 1, "[{0}]用户修改密码,修改[{2}]", new Object[]{user.getLoginName(), user.getLoginName(), "成功"});
            return vo;
        }else{
            operateLogService.saveOperateLog("系统管理", "登录", user.getLoginName(),
                    request.getRemoteAddr(), 1, "[{0}]用户修改密码,修改[{2}]", new Object[]{user.getLoginName(), user.getLoginName(), "失败"});
            throw  new RoxException("旧密码输入错误");
        }
    }

    /**
     * 上传用户图像
     * @throws Exception
     */
    @RequestMapping("/upload/userHeadPortrait")
    @ResponseBody
    public RespVo uploadUserHeadPortrait(ModifyUserBo userBo) throws Exception {
        // Checks run in order: empty file, extension, size, then storage. Code 1 means a
        // validation failure, -1 a storage failure or exception, and 0 success.
        RespVo respVo = new RespVo(-1, "系统内部异常");
        MultipartFile userHeadPortrait  = userBo.getUserHeadPortrait();
        //图片不能为空
        if(null == userHeadPortrait||userHeadPortrait.isEmpty()){
            respVo.setCode(1);respVo.setMessage("用户上传的图像文件为空，或者是空文件");
            return respVo;
        }
        //文件类型
        String fileName = userHeadPortrait.getOriginalFilename();
        // Uses the last dot, so "a.tar.png" gives ".png"; a name without a dot gives "", which is
        // not in the list and is rejected as a wrong type.
        int dotIndex = fileName.lastIndexOf(".");
        // 没有扩展名时按类型不正确处理
        String struff = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length()).toLowerCase();
        if(!STRUFF_LIST.contains(struff)){
            respVo.setCode(1);respVo.setMessage("用户图像类型不正确（支持JPG,PNG,GIF格式）");return respVo;}
        //图片大小
        long fileSize = userHeadPortrait.getSize();//byte
        // 81920 bytes is 80 × 1024, so a file of exactly 80 KB is already rejected.
        if(fileSize >= 81920){
            respVo.setCode(1);respVo.setMessage("用户上传图像文件大小超限（文件大小支持小于80k）");return respVo;}
        //写入文件系统
        String resultFilePath = null;
        try {
            // Stores the file under "/PICTURE_LIB"; a null or empty returned path counts as
            // failure.
            resultFilePath = fileService.saveFile(userHeadPortrait, "/PICTURE_LIB");
            if(null == resultFilePath ||"".equals(resultFilePath)){
                respVo.setCode(-1);
                respVo.setMessage("用户图像上传失败");
            }else{
                respVo.setCode(0);
                respVo.setMessage("用户图像上传成功");
                //拼接文件路径返回给页面更新缓存

                JSONObject obj = new JSONObject();
                SystemParameter queryByKey = systemParameterService.queryByKey("FILE_SERVER_ADDRESS");
                // The server prefix and the stored path are returned separately, and the result is
                // a JSON string rather than an object, so the page has to parse it.
                obj.accumulate("photoPrefix", queryByKey.getValue());
                obj.accumulate("photoSuffix", resultFilePath);
                respVo.setResult(obj.toString());
            }
        } catch (Exception e) {
            // Exceptions are only logged; the caller receives the initial -1 "系统内部异常" response.
            logger.error("<== 当前用户上传图像，异常",e);
        }
        return respVo;
    }

    /**
     * 更新当前用户基本信息
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/modify/userInfo")
    @ResponseBody
    public RespVo updateUserInfo(ModifyUserBo userBo, HttpServletRequest request) throws Exception {
        RespVo respVo = new RespVo(-1, "系统内部异常");
        CurrentUser cusrrentUser = getCurrentUser(request);
        User user = cusrrentUser.getUser();

        if(null == user){
            respVo.setCode(1);
            respVo.setMessage("当前用户登录session失效");return respVo;}
        String userName   = userBo.getName();
        // A missing sex stays null and is rejected below; any other number is narrowed to short
        // before the 0/1 check.
        Short userSex     = userBo.getSex() == null ? null : userBo.getSex().shortValue();

        String userTel    = userBo.getTel();
        String userMobile = userBo.getMobile();
        String userEmail  = userBo.getEmail();

        String userRemark   = userBo.getRemark();
        //判断参数合法性
        if( null == userName || "".equals(userName) || userName.length() >= 100){
            respVo.setCode(1);
            respVo.setMessage("用户姓名不能为空，或者是字数过多");return respVo;}
        if( null == userSex || (userSex.shortValue() != 0 && userSex.shortValue() != 1)){
            respVo.setCode(1);
            respVo.setMessage("用户性别不能为空，或者参数不对");return respVo;}
        //电话格式
        Pattern pattern = Pattern.compile("^0[0-9]{2,3}\\-[2-9]{1}[0-9]{6,7}$");
        Matcher matcher = pattern.matcher(StringUtils.defaultString(userTel));
        if(StringUtils.isNotEmpty(userTel) && !matcher.matches()){
            respVo.setCode(1);
            respVo.setMessage("电话号码格式不正确");return respVo;}

        // Mobile is required: 11 digits, starting with 1 followed by 3, 5, 7 or 8. "13812345678"
        // passes and "14812345678" fails.
        pattern = Pattern.compile("^[1][3578][0-9]{9}$");
        matcher = pattern.matcher(StringUtils.defaultString(userMobile));
        if( null == userMobile || "".equals(userMobile) || !matcher.matches()){
            respVo.setCode(1);
            respVo.setMessage("用户手机号为空，或者是手机号码格式不正确");return respVo;}
        //电子邮箱格式
        pattern = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        matcher = pattern.matcher(StringUtils.defaultString(userEmail));
        if( null == userEmail || "".equals(userEmail) || !matcher.matches()){
            respVo.setCode(1);
            respVo.setMessage("用户电子邮箱为空，或者是电子邮箱格式不正确");return respVo;}

        // Remark is optional but limited to 80 characters.
        if( null != userRemark && !"".equals(userRemark) && userRemark.length() > 80){
            respVo.setCode(1);
            respVo.setMessage("备注不能超过80个字符");return respVo;}

        //****准备参数进入业务*****
        try {

            // Spring's copyProperties copies every readable and writable property with an
            // assignable type from the form object onto the user. Sex is then set explicitly so
            // the stored value is the validated short.
            BeanUtils.copyProperties(userBo, user);
            user.setSex(userSex.shortValue());
            boolean result = userService.modifyUserBaseInfo(user);//更新用户基本信息
            if(true == result){
                respVo.setCode(0);
                respVo.setMessage("更新用户基本信息成功");
                //重新装载session
                cusrrentUser.setUser(user);
                // Stores the updated CurrentUser under "currentUser", the same attribute logOut
                // reads.
                request.getSession().setAttribute("currentUser", cusrrentUser);

                Object [] args = {user.getLoginName(), user.getLoginName(),"成功"};
                operateLogService.saveOperateLog("系统管理", "个人资料", user.getLoginName(), request.getRemoteAddr(), 1, "[{0}]修改个人资料[{2}]", args);
            }else{
                respVo.setCode(-1);
                respVo.setMessage("更新用户基本信息失败");
                Object [] args = {user.getLoginName(), user.getLoginName(),"失败"};
                operateLogService.saveOperateLog("系统管理", "个人资料", user.getLoginName(), request.getRemoteAddr(), 1, "[{0}]修改个人资料[{2}]", args);
            }
        } catch (Exception e) {
            // Any failure in the copy, the update or the success logging is logged and recorded as
            // "失败", and the initial -1 response is returned.
            logger.error("<== 根据当前用户，修改用户基本信息，异常",e);
            Object [] args = {user.getLoginName(), user.getLoginName(),"失败"};
            operateLogService.saveOperateLog("系统管理", "个人资料", user.getLoginName(), request.getRemoteAddr(), 1, "[{0}]修改个人资料[{2}]", args);
        }
        return respVo;
    }


    /**
     * 用户退出
     *
     * @return
     */
    @RequestMapping("/logOut")
    public String logOut(HttpServletRequest request)throws Exception {
        // The user is read before invalidate because the session's attributes can no longer be
        // read afterwards; the login name is still needed for the log.
        CurrentUser user = (CurrentUser)request.getSession().getAttribute("currentUser");
        HttpSession session =  request.getSession();
        session.invalidate();
        Object [] args = {user.getUser().getLoginName(), user.getUser().getLoginName(),"成功"};
        /**登录日志*/
        operateLogService.saveOperateLog("系统管理", "登录页面", user.getUser().getLoginName(),
                request.getRemoteAddr(), 10, "[{0}]用户退出登录[{2}]", args);
        // Redirects to the configured login page instead of rendering a view.
        return "redirect:"+ConfigProperties.getStringValue("/login/loginIndex");
    }


    /**
     * 统计短信发送状态
     * @return
     * @throws Exception
     */
    @RequestMapping("/getCountSendStatusNum")
    @ResponseBody
    public RespVo getCountSendStatusNum() throws Exception {
        // The response stays at code -1 unless the service returns a non-null result; exceptions
        // are only logged.
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        CountSendStatusNumVo countSendStatusNumVo = null;
        try {
            // setParams() supplies the shared filter map that every dashboard statistic query
            // uses.
            countSendStatusNumVo = countHomeService.countSendStatusNum(countHomeService.setParams());
        } catch (Exception e) {
            logger.error("<== 首页，短信状态统计，异常",e);
        }
        if(null != countSendStatusNumVo){
            respVo.setCode(0);respVo.setMessage("获取数据成功");
            respVo.setResult(countSendStatusNumVo);
        }
        return respVo;
    }


    /**
     * 按发送类型统计短信数据
     * @return
     * @throws Exception
     */
    @RequestMapping("/getCountSendTypeNum")
    @ResponseBody
    public RespVo getCountSendTypeNum() throws Exception {
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        List<SendTypeCountVo> list = null;
        try {
            // A null list, whether from an exception or from the service, leaves the -1 response.
            list = countHomeService.selectSendTypeCount(countHomeService.setParams());//按短信类型统计
        } catch (Exception e) {
            logger.error("<== 首页，按发送类型统计，异常",e);
        }
        if(null != list){
            respVo.setCode(0);respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }
        return respVo;
    }

    /**
     * 获取短信在当前条件之下的资金消耗汇总数据
     * @return
     * @throws Exception
     */
    @RequestMapping("/getCountSendCost")
    @ResponseBody
    public RespVo getCountSendCost() throws Exception {
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        List<SendCostCountVo> list = null;
        try {
            // Same pattern as the send-type count, but for the cost totals per send type.
            list = countHomeService.selectSendCostCount(countHomeService.setParams());//按发送类型统计费用
        } catch (Exception e) {
            logger.error("<== 首页，按发送类型统计费用，异常",e);
        }
        if(null != list){
            respVo.setCode(0);respVo.setMessage("获取数据成功");
            respVo.setResult(list);
        }
        return respVo;
    }


    /**
     * 获取当前登录用户所在机构，按照费用分类统计的数据
     * @return
     * @throws Exception
     */
    @RequestMapping("/getCountSendCostByType")
    @ResponseBody
    public RespVo getCountSendCostByType(HttpServletRequest request) throws Exception {
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        CurrentUser currentUser = getCurrentUser(request);
        if(null != currentUser){
            Orga currentOrga = currentUser.getOrga();
            Long orgaId = currentOrga.getId();
            /**1.拼装查询参数*/
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orgaId", orgaId);
            params.putAll(countHomeService.setParams());
            CostTypeCountVo vo = null;
            try {
                vo = countHomeService.selectCostTypeCountOne(params);
                // An empty result becomes an empty CostTypeCountVo, so the page always gets code 0
                // unless the query throws.
                if(null == vo){vo = new CostTypeCountVo();}
            } catch (Exception e) {
                logger.error("<== 获取费用类型统计数据 ， 异常", e);
                return respVo;
            }
            /**返回给页面*/
            respVo.setCode(0);respVo.setMessage("获取数据成功");
            respVo.setResult(vo);
        }
        // Without a current user the -1 response is returned unchanged.
        return respVo;
    }

    /**
     * 首页机构预算统计信息
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/getOrgaBudgetData")
    @ResponseBody
    public RespVo getOrgaBudgetData( HttpServletRequest request) throws Exception {
        RespVo respVo = new RespVo(-1, "服务器内部错误");
        CurrentUser currentUser = getCurrentUser(request);

        try {
            /**单个机构预算统计查询*/
            OrgaProductionCountVo orgaProductionCountVo = homeService.queryOrgaProductionCountVo(currentUser);
            respVo.setCode(0);
            respVo.setMessage("查询成功");
            respVo.setResult(orgaProductionCountVo);
        } catch (Exception e) {
            logger.error("<== 获取机构预算首页展示数据，异常：",e);
            e.printStackTrace();
        }
        return respVo;
    }

    /**
     * 获取通知管理界面地址
     * @return
     */
    @RequestMapping(value = "/getNoticeManagermentUrl" ,method= RequestMethod.POST)
    @ResponseBody
    public RespVo getNoticeManagermentUrl(HttpServletRequest request){
        RespVo respVo = new RespVo(-1,"系统内部错误");

        CurrentUser currentUser = getCurrentUser(request);
        if(null == currentUser || null == currentUser.getUser()){
            return respVo;
        }

        // The notice-management URL is resolved from the user's OA login name and returned as is.
        String url = userMenuNodeService.getNoticeManagermentUrl(currentUser.getUser().getOaLoginName());

        respVo.setCode(0);
        respVo.setMessage("成功");
        respVo.setResult(url);
        return respVo;
    }

    @RequestMapping("/error")
    public String error(HttpServletRequest request){
        // The error view reads the message from the "msg" request attribute.
        request.setAttribute("msg", "非法的请求") ;
        return ConfigProperties.getStringValue("/home/error");
    }

}
