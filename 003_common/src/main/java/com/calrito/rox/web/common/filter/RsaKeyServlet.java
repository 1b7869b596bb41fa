/*
 * Generates an RSA key pair once per servlet context when the servlet initializes, then publishes
 * it as context attributes. The modulus and public exponent are stored as hex strings for pages to
 * encrypt login data. The private and public key objects are stored for server-side use. If
 * login_publicKey is already set, nothing is generated.
 */
package com.calrito.rox.web.common.filter;

import com.calrito.rox.web.common.util.LogInJsRSAUtil;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RSA密钥对
 * 
 *
 */
public class RsaKeyServlet extends HttpServlet {

    private static final long serialVersionUID = -1158546441755414302L;
    Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * 将RSA秘钥读取出来放到上下文作用域中
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        // 获得ServletContext对象
        ServletContext servletContext = config.getServletContext();
        // 上下文中尚无公钥时生成并保存
        if (servletContext.getAttribute("login_publicKey") == null) {
            // 向应用作用域中放属性
        	logger.info("<== \u5c06RSA\u79d8\u94a5\u8bfb\u53d6\u51fa\u6765\u653e\u5230\u4e0a\u4e0b\u6587\u4f5c\u7528\u57df\u4e2d \u5f00\u59cb");
        	
        	// The hex values come from the pair returned by generateKeyPair, while the stored key
        	// objects come from getKeyPair. The two match only if getKeyPair returns that same
        	// pair.
        	RSAPublicKey rsap = null;
        	PrivateKey privateKey=null;
        	PublicKey publicKey=null;
        	try {
        		//生成秘钥  
                rsap = (RSAPublicKey) LogInJsRSAUtil.generateKeyPair().getPublic();  
                //获取私钥
                privateKey = LogInJsRSAUtil.getKeyPair().getPrivate();
                //获取公钥
                publicKey = LogInJsRSAUtil.getKeyPair().getPublic();  
            } catch (Exception e) {
            	// If generation fails, rsap stays null, and rsap.getModulus below then throws
            	// NullPointerException, failing init.
            	e.printStackTrace();
            	logger.error("<== \u4fdd\u5b58RSA\u52a0\u5bc6\u89e3\u5bc6\u5bf9\u8c61\uff0c\u5f02\u5e38",e);
            }
        	
            // 将公钥转换成字符串---在servletContext上添加属性，其它的js页面要使用
        	servletContext.setAttribute("login_modulus",  rsap.getModulus().toString(16));  
    		// Written as base-16 text, so for example an exponent of 65537 would appear as
    		// "10001".
    		servletContext.setAttribute("login_exponent", rsap.getPublicExponent().toString(16)); 
    		servletContext.setAttribute("login_privateKey", privateKey);
            servletContext.setAttribute("login_publicKey", publicKey);
            logger.info("<== \u5c06RSA\u79d8\u94a5\u8bfb\u53d6\u51fa\u6765\u653e\u5230\u4e0a\u4e0b\u6587\u4f5c\u7528\u57df\u4e2d \u7ed3\u675f");
        }
        // super.init stores the config, so getServletConfig works afterwards.
        super.init(config);
    }
    
    
}
