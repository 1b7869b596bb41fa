/*
 * Serves the login page, checks submitted credentials and streams a verification-code image.
 * toLogin gives the page the RSA public key parts stored in the servlet context and drops any
 * session user. doLogin counts submissions in the session and enforces the verification code. It
 * then RSA-decrypts the password with the context private key and checks the user, its
 * organization and password expiry before it builds the session user, writes a log entry and
 * stores a token in Redis. verifyCode writes the code into the session attribute that doLogin
 * compares against, so an image must be fetched before any code can match.
 */
package com.calrito.rox.web.sysmgr.controller.base;

import com.calrito.multichannel.userinterface.redis.RedisService;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.Constants;
import com.calrito.rox.web.common.controller.BaseController;
import com.calrito.rox.web.common.model.entity.Orga;
import com.calrito.rox.web.common.model.entity.User;
import com.calrito.rox.web.common.model.vo.CurrentUser;
import com.calrito.rox.web.common.model.vo.RespVo;
import com.calrito.rox.web.common.util.LogInJsRSAUtil;
import com.calrito.rox.web.common.util.MD5;
import com.calrito.rox.web.common.util.PasswordCoder;
import com.calrito.rox.web.log.service.IOperateLogService;
import com.calrito.rox.web.sysmgr.model.bo.UserLoginBo;
import com.calrito.rox.web.sysmgr.service.IAuthorityService;
import com.calrito.rox.web.sysmgr.service.IOrganizationService;
import com.calrito.rox.web.sysmgr.service.IRoleService;
import com.calrito.rox.web.sysmgr.service.ISystemParameterService;
import com.calrito.rox.web.sysmgr.service.IUserService;
import com.calrito.rox.web.sysmgr.util.VerifyCodeUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping(value = "/login")
@Controller
public class LoginController extends BaseController {
    @Autowired
    private IUserService userService;
    @Autowired
    private IOrganizationService organizationService;
    @Autowired
    private IOperateLogService operateLogService;
    @Autowired
    private IRoleService roleService;
    @Autowired
    private IAuthorityService authorityService;
    @Autowired
    private ISystemParameterService systemParameterService;

    /**
     * Removing currentUser means that opening the login page always ends any existing login in
     * this session.
     */
    @RequestMapping(value = "/loginIndex")
    public String toLogin(HttpServletRequest request) {
        //将RSA公钥的模数和指数放入request，页面用其加密密码后再提交
        request.setAttribute("modulus", request.getServletContext().getAttribute("login_modulus"));
        request.setAttribute("exponent", request.getServletContext().getAttribute("login_exponent"));

        //清除会话中的当前登录用户
        request.getSession().removeAttribute("currentUser");

        return ConfigProperties.getStringValue("/login/loginIndex");
    }

    /**
     * @Description: 登入提交表单
     * @return: com.calrito.rox.web.common.model.vo.RespVo，code：0成功,-1失败,2过期警告,3验证码不正确
     */
    @RequestMapping(value = "/loginSubmit", method = RequestMethod.POST)
    @ResponseBody
    public RespVo doLogin(UserLoginBo loginBo, HttpServletRequest request) {
        RespVo respVo = new RespVo();
        HttpSession session = request.getSession();
        //获取登录时的验证码和session中存的验证码进行比对
        Integer submitCount = (Integer) session.getAttribute("userSubmitCount");
        // The counter holds the number of earlier submits in this session; it starts at zero when
        // absent.
        submitCount = submitCount == null ? 0 : submitCount;
        // The counter is raised before any check, so failed, rejected and successful attempts all
        // count; only full success at the reset below sets it back to zero.
        session.setAttribute("userSubmitCount", submitCount + 1);
        String userLoginVerifyCodeStr = (String) session.getAttribute("userLoginVerifyCode");
        // The result carries this attempt's number, so the third submit returns 3, and the page
        // can use it to decide when to show the code field.
        respVo.setResult(submitCount + 1);
        //提交不足三次且未填验证码时不校验验证码，否则验证码必须正确
        String verifyCode = loginBo.getVerifyCode();
        if (StringUtils.isNotEmpty(verifyCode)) {
            // Any entered code uses up the session code whether it matches or not, so each image
            // allows one try; the comparison below uses the value already read into
            // userLoginVerifyCodeStr.
            session.removeAttribute("userLoginVerifyCode");
        }
        // Passes when fewer than three earlier submits were made and no code was entered, or when
        // an entered code equals the session code ignoring case. For example, the third submit
        // (count 2) with no code passes, but the fourth (count 3) with no code returns code 3.
        if (((submitCount < 3) && (!StringUtils.isNotEmpty(verifyCode))) || ((!StringUtils.isEmpty(verifyCode)) && (!StringUtils.isEmpty(userLoginVerifyCodeStr)) && (userLoginVerifyCodeStr.equalsIgnoreCase(verifyCode)))) {
            //JS端传来的密码经RSA加密，需先解密
            if (StringUtils.isNotBlank(loginBo.getPassword())) {
                String password = null;
                try {
                    //RSA解密
                    PrivateKey privateKey = (PrivateKey) request.getServletContext().getAttribute("login_privateKey");
                    // Without a private key in the context, password stays null and the attempt
                    // fails just below.
                    if (null != privateKey) {
                        password = LogInJsRSAUtil.decryptString(privateKey, loginBo.getPassword());
                    }
                } catch (Exception e) {
                    logger.info("<== RSA解密，异常", e);
                    e.printStackTrace();
                }
                // A decryption exception, a missing key or an empty result all give the same
                // generic failure.
                if (null == password || "".equals(password)) {
                    logger.info("<== RSA解密，失败");
                    respVo.setCode(-1);
                    respVo.setMessage("登录失败");
                    return respVo;
                }
                loginBo.setPassword(password);
            }

            // An unknown login name gives null and falls to the same message as a wrong password.
            User userEntity = userService.findByLoginName(loginBo.getLoginName());
            // 核实登录用户
            if (userEntity != null
                    && PasswordCoder.validatePassword(userEntity.getPassword(), loginBo.getPassword())) {//判断验证成功。
                if (userEntity.getAvailable() != Constants.AVAILABLE_TRUE) { //判断验证成功的用户是否被禁用。
                    respVo.setCode(-1);
                    respVo.setMessage("用户不可用，禁止登录");
                    return respVo;
                }

                Orga orga = organizationService.loadById(userEntity.getOrgaId()); //判断验证成功的用户的机构是否被禁用。
                // A missing organization record does not block login; the session user then holds
                // a null organization.
                if (orga != null && orga.getStatus() != Constants.AVAILABLE_TRUE) {
                    respVo.setCode(-1);
                    respVo.setMessage("用户机构被不可用，禁止登录");
                    return respVo;
                }

                Integer result = userService.checkPasswordLose(userEntity); //判断验证成功的用户的密码是否过期。
                // Any status other than OK returns code 2, with the numeric status as the message
                // text, and no session user is set.
                if (result != Constants.PASSWORD_STATUS_OK) {
                    respVo.setCode(2);
                    respVo.setMessage(result + "");
                    return respVo;
                }
                respVo.setCode(0);
                session.setAttribute("userSubmitCount", 0); //如果登入成功，把失败次数清除

                CurrentUser currentUser = new CurrentUser();
                currentUser.setUser(userEntity);
                currentUser.setOrga(orga);
                currentUser.setRoles(roleService.getRolesListByUserId(userEntity.getId()));
                // Authorities are derived from the roles, so the roles must be set first.
                currentUser.setAuthorities(authorityService.listZTreeAuthorityRoles(currentUser.getRoles()));
                request.getSession().setAttribute("currentUser", currentUser);
                systemParameterService.setSessionTime(request); //设置session的失效时间

                //记录登录日志
                Object[] args = new Object[3];
                args[0] = currentUser.getUser().getLoginName();// 获得当前登陆用户的用户名
                args[1] = currentUser.getUser().getLoginName();// 获得当前登陆用户的用户名
                args[2] = "成功";
                // The message pattern uses only {0} and {2}, so args[1] does not appear in the
                // text.
                operateLogService.saveOperateLog("系统管理", "登录页面", currentUser.getUser().getLoginName(), request.getRemoteAddr(), 9, "[{0}]用户登录[{2}]", args);

                //生成用户登录的token
                RedisService redisService = new RedisService();
                //token-key
                String md5Key = MD5.md5s("USERTOKEN" + currentUser.getUser().getId());
                //如果已存在，删除
                if (redisService.get(md5Key) != null) {
                    redisService.del(md5Key);
                }
                //生成新的token
                String currentToken = generatToken();
                // Redis holds the MD5 of the token; the client receives the key and that hash
                // joined by a hyphen in the message.
                String md5Token = MD5.md5s(currentToken);
                //将token存放到redis
                redisService.set(md5Key, md5Token);

                String tokenKeyAndValue = md5Key + "-" + md5Token;
                respVo.setMessage(tokenKeyAndValue);

                return respVo;
            } else {
                respVo.setCode(-1);
                respVo.setMessage("用户名或密码错误");
                return respVo;
            }
        } else {
            respVo.setCode(3);
            respVo.setMessage("验证码不正确");
            return respVo;
        }
    }

    /**
     * @Description: 生成token
     * @return: java.lang.String
     */
    private String generatToken() {
        // The result is "TOKEN" followed by 32 decimal digits from SecureRandom, 37 characters in
        // all.
        String token = "TOKEN";
        for (int i = 0; i < 32; i++) {
            Random random = new SecureRandom();
            int digit = random.nextInt(10);
            token += digit;
        }
        return token;
    }


    /**
     * @Description: 生成验证码图片并输出到客户端
     */
    @RequestMapping(value = "/getVerifyCode")
    @ResponseBody
    public void verifyCode(HttpServletRequest request, HttpServletResponse response) throws IOException {
        //生成验证码
        //设置长度(4位)
        int length = 4;
        String verifyCode = VerifyCodeUtils.generateVerifyCode(length);
        //将验证码存入session
        HttpSession session = request.getSession();
        // This overwrites any earlier code, so only the most recently fetched image can match.
        session.setAttribute("userLoginVerifyCode", verifyCode);
        String tempVCPath = request.getSession().getServletContext().getRealPath("/") + Constants.WEB_DIR_TEMPVCODE;
        // The image file is looked up by the temp directory under the web root together with the
        // code.
        FileInputStream hFile = new FileInputStream(VerifyCodeUtils.getTempFile(tempVCPath, verifyCode));
        try {
            // The file size comes from available() and is read in a single call, so the whole
            // image is expected in one read.
            int i = hFile.available();  //得到文件大小
            byte data[] = new byte[i];
            hFile.read(data);           //读数据
            OutputStream toClient = response.getOutputStream();//得到向客户端输出二进制数据的对象
            toClient.write(data);      //输出数据
            toClient.flush();
            toClient.close();
        } finally {
            hFile.close();
        }
    }

}
