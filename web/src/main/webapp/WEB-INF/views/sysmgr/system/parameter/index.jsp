<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统参数</title></head>
<body>
<h3>系统参数</h3>
<p>查看 ${LOOK} 设置 ${SETTING}</p>
<p><a href="${ctx}/system/parameter/search" target="out">全部参数</a></p>
<form action="${ctx}/system/parameter/updateParameter" method="post" target="out"><input type="hidden" name="type" value="1">基本参数：
  session失效时间（分钟）<input name="sessionTime" value="30" size="2"> 密码失效期限（月）<input name="pwdExpirationDate" value="3" size="2">
  默认签名<input name="signature" size="10"> 短信长度<input name="messageLength" value="140" size="3"> 重发次数<input name="repeatTime" value="3" size="2"><br>
  文件服务器地址<input name="fileServerAddress" size="20"> 机构预算警告抄送邮箱<input name="orgaBudgetEmail" size="20">
  邮件服务器<input name="serverAddress" size="12"> 端口<input name="port" size="5"> 用户名<input name="userName" size="10"> 密码<input name="password" size="10"><br>
  敏感词检测<select name="wordSwitch"><option value="1">开</option><option value="0">关</option></select>
  立即生效<select name="sysImmediate"><option value="1">是</option><option value="0">否</option></select> <button>保存</button></form>
<form action="${ctx}/system/parameter/updateParameter" method="post" target="out"><input type="hidden" name="type" value="2">
  <input type="hidden" name="sessionTime" value=""><input type="hidden" name="pwdExpirationDate" value="">离线提醒：
  启用<select name="offLineSwitch"><option value="1">是</option><option value="0">否</option></select>
  内容类型 <label><input type="checkbox" name="remindContentType" value="0">待审核</label> <label><input type="checkbox" name="remindContentType" value="1">审核不通过</label>
  <label><input type="checkbox" name="remindContentType" value="2">审核通过但过期</label> <label><input type="checkbox" name="remindContentType" value="3">发送失败</label>
  <label><input type="checkbox" name="remindContentType" value="4">新客户</label> <label><input type="checkbox" name="remindContentType" value="5">客户组变更</label>
  <label><input type="checkbox" name="remindContentType" value="6">客户生日</label> <label><input type="checkbox" name="remindContentType" value="7">新公告</label>
  立即生效<select name="offlineImmediate"><option value="1">是</option><option value="0">否</option></select> <button>保存</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
