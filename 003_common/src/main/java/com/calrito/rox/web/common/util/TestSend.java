/*
 * Sends one hand-built test message to the configured gateway and prints the status it returns. It
 * reads the same config keys as SendUtils, fills the packet with fixed routing values and a fixed
 * customer code and mobile, and makes a single request.
 */
package com.calrito.rox.web.common.util;

import com.calrito.multichannel.userinterface.pack.HttpPack;
import com.calrito.multichannel.userinterface.pack.Message;
import com.calrito.rox.web.common.ConfigProperties;

import org.apache.commons.lang.StringUtils;

public class TestSend {
	public static void main(String[] args) {
		String scheme = ConfigProperties.getStringValue("scheme");
		String host = ConfigProperties.getStringValue("host");
		String port = ConfigProperties.getStringValue("port");

		HttpClientUtil clientUtil = new HttpClientUtil(scheme + "://" + host + ":" + port);
        HttpPack httpPack = new HttpPack();
        Message packInfo = new Message();
        httpPack.sequenceID = 123456L;
        packInfo.userName = ConfigProperties.getStringValue("uname");
        packInfo.passWd = ConfigProperties.getStringValue("pwd");
        
        packInfo.mobileNum=1;
        packInfo.reserved1=0;
        packInfo.sendLevel=4;
        packInfo.tunnelFlowId=2;
        packInfo.tryTimes=1;
        packInfo.tunnelChannelType="1";
        packInfo.content ="测试发送外部资讯短信22";
        packInfo.isWAP = 0;
        // Joined the same way as in SendUtils.sendExt: a comma is appended after each entry and
        // trimmed below, which leaves single values here.
        StringBuffer customerCode = new StringBuffer();
        StringBuffer customerMobile = new StringBuffer();
        
        	customerCode.append("100206066" + ",");
        	customerMobile.append("13012345678" + ",");
        
        String cd = customerCode.toString();   
        String phone = customerMobile.toString();
        if(!StringUtils.isEmpty(cd)) {
        	packInfo.custId =cd.substring(0,cd.length()-1);
        }else {
        	packInfo.custId = cd;
        }
        if(!StringUtils.isEmpty(phone)) {
        	packInfo.mobile = phone.substring(0, phone.length()-1);
        }else {
        	packInfo.mobile = phone;
        }
        httpPack.setPackInfo(packInfo);
        // Prints the Short status returned by the gateway call.
        Short state = clientUtil.send(httpPack);
        System.out.println(state);
	}
}
