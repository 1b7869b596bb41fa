/*
 * Defines shared keys and codes for system parameters. The String fields are lookup keys for
 * settings such as the default signature, message length, mail server, FTP access, expiry times
 * and alert switches. The Integer fields number the offline-alert reminder kinds from 0 to 7, plus
 * two parameter categories.
 */
package com.calrito.rox.web.common.constant;

public class SystemParameterConstant {
	
	/**默认签名**/
	public static String KEY_SIGNATURE="DEFAULTSIGNATURE";
	
	/**短信长度**/
	public static String KEY_MESSAGELENGTH="MESSAGELENGTH";
	
	/**重复次数**/
	public static String KEY_REPEATTIME="REPEATTIME";
	
	/**下载文件服务器地址**/
	public static String FILE_SERVER_ADDRESS="FILE_SERVER_ADDRESS";
	
	/**邮件服务器地址**/
	public static String KEY_SERVERADDRESS="SERVERADDRESS";
	
	/**端口**/
	public static String KEY_PORT="PORT";
	
	/**用户名**/
	public static String KEY_USERNAME="USERNAME";
	/**密码**/
	public static String KEY_PASSWORD="PASSWORD";
	
	/**
	 * Keys for the FTP connection settings: address, port, user name and password.
	 */
	public static String FTP_IPADDR="FTP_IPADDR";
	public static String FTP_PORT="FTP_PORT";
	public static String FTP_USERNAME="FTP_USERNAME";
	public static String FTP_PWD="FTP_PWD";
	
	/**密码过期时间**/
	public static String PASSWORD_EXPIRATUON_DATE="PWDEXPIRATIONDATE";
	
	/**session过期时间**/
	public static String SESSION_EXPIRATUON_DATE="SESSION_EXPIRATUON_DATE";

	/**关键字开关**/
	public static String KEY_WORDSWITCH="WORDSWITCH";
	
	/**系统提醒0不提醒1提醒**/
	public static String KEY_SYS_IMMEDIATE="SYSIMMEDIATE";
	/**离线提醒0不提醒1提醒**/
	public static String KEY_OFFLINE_IMMEDIATE="offlineImmediate";
	/**离线开关**/
	public static String KEY_OFFLINESWITCH="offLineSwitch";
	/**离线报警提醒内容**/
	public static String KEY_REMINDCONTENTTYPE="remindContentType";
	
	/**离线报警待审核消息提醒**/
	public static Integer HAVENEWPENDINGMESSAGES=0;
	/**离线报警审核不通过的消息提醒**/
	public static Integer MESSAGEAUDITREJECTED=1;
	/**离线报警审核通过但过期的消息提醒**/
	public static Integer MESSAGEAUDITEXPIRED=2;
	/**离线报警消息发送失败提醒**/
	public static Integer MESSAGESENDINGFAILED=3;
	/**离线报警存在新客户提醒**/
	public static Integer NEWCUSTOMERS=4;
	/**离线报警存在客户组变更**/
	public static Integer CUSTOMERGROUPCHANGE=5;
	/**离线报警当天客户生日提醒**/
	public static Integer CLIENTBIRTHDAY=6;
	/**离线报警系统发布新公告提醒**/
	public static Integer SYSTEMISSUEDANEWNOTICE=7;
	
	/**
	 * Category codes: 1 for basic parameter configuration and 2 for offline alert settings. The
	 * same numbers are also used by the reminder codes above, so a bare Integer does not show
	 * which set it belongs to.
	 */
	public static Integer TYPE_BASICPARAMETERCONFIGURATION=1;
	public static Integer TYPE_OFFLINEALERTSETTINGS=2;
	/**代理商.成本警告邮箱地址**/
	public static String ORAG_COST_WARNING_MAIL_ADDR = "ORAG_COST_WARNING_MAIL_ADDR";
	
}
