<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务接口管理</title></head>
<body>
<h3>业务接口管理</h3>
<p>权限（1 有）：LOOK_M ${LOOK_M} ADD_M ${ADD_M} MODIFY_M ${MODIFY_M} REMOVE_M ${REMOVE_M} LOOK_C ${LOOK_C} ADD_C ${ADD_C} MODIFY_C ${MODIFY_C} REMOVE_C ${REMOVE_C}</p>
<form method="post" action="${ctx}/businessIncManage/list" onsubmit="return send(this)" id="first">
  ifUserListBoStr<br><textarea name="ifUserListBoStr" rows="4" cols="110">{"currentPage": 1, "pageSize": 10}</textarea><br>
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/businessIncManage/findTitles" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">保留字段标题</button>
</form>
<form method="post" action="${ctx}/businessIncManage/save" onsubmit="return send(this)">
  ifuserBoStr<br><textarea name="ifuserBoStr" rows="4" cols="110">{"multiName": "接口一", "multiUserName": "ifuser1", "multiPassword": "secret1", "managerUser": "管理员", "managerTell": "13800138000", "managerEmail": "admin@localhost.com", "multiStatus": 1, "multiChannelSms": 1, "multiRemark": "", "userName": "ifuser1", "status": 1, "smsIfUserStatus": 1, "available1": 0, "available2": 0, "available3": 0, "title1": "", "title2": "", "title3": "", "ifFlowBo": {"maxnumOfDay": 1000, "maxnumOfMonth": 30000, "mobileMaxnumOfDay": 10}, "ifFlowBoActive": 1, "ifTimeBo": {"beginTime": "2024-01-01 08:00:00", "endTime": "2024-01-01 20:00:00"}, "ifTimeBoActive": 0, "tCommonSmsSignBo": {"signContent": "【签名】", "signWay": 0}, "tCommonSmsSignBoActive": 0, "tLongSmsSignBo": {"signContent": "【签名】", "signWay": 0}, "tLongSmsSignBoActive": 0, "tPageBo": {"addPageWay": 0, "pageContent": ""}, "tPageBoActive": 0, "ifChnnlList": [{"channelId": 1}], "ifChnnlListActive": 0, "ifIPStr": "127.0.0.1", "ifIpActive": 1, "blackActive": 0, "immediate": 0}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/businessIncManage/update" onsubmit="return send(this)">
  ifuserBoStr<br><textarea name="ifuserBoStr" rows="4" cols="110">{"multiId": 1, "multiName": "接口一", "multiUserName": "ifuser1", "multiPassword": "secret1", "managerUser": "管理员", "managerTell": "13800138000", "managerEmail": "admin@localhost.com", "multiStatus": 1, "multiChannelSms": 1, "multiRemark": "", "userName": "ifuser1", "status": 1, "smsIfUserStatus": 1, "available1": 0, "available2": 0, "available3": 0, "title1": "", "title2": "", "title3": "", "ifFlowBo": {"maxnumOfDay": 1000, "maxnumOfMonth": 30000, "mobileMaxnumOfDay": 10}, "ifFlowBoActive": 1, "ifTimeBo": {"beginTime": "2024-01-01 08:00:00", "endTime": "2024-01-01 20:00:00"}, "ifTimeBoActive": 0, "tCommonSmsSignBo": {"signContent": "【签名】", "signWay": 0}, "tCommonSmsSignBoActive": 0, "tLongSmsSignBo": {"signContent": "【签名】", "signWay": 0}, "tLongSmsSignBoActive": 0, "tPageBo": {"addPageWay": 0, "pageContent": ""}, "tPageBoActive": 0, "ifChnnlList": [{"channelId": 1}], "ifChnnlListActive": 0, "ifIPStr": "127.0.0.1", "ifIpActive": 1, "blackActive": 0, "immediate": 0}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改（id 为多渠道接口用户 id）</button>
</form>
<form method="post" action="${ctx}/businessIncManage/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/businessIncManage/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
