<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机构用户通道策略</title></head>
<body>
<h3>机构用户通道策略</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/sendPolicyMatch/list" onsubmit="return send(this)" id="first">
  sendPolicyMatchVOStr<br><textarea name="sendPolicyMatchVOStr" rows="4" cols="110">{"currentPage": 1, "pageSize": 10, "keyWord": ""}</textarea><br>
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/sendPolicyMatch/findRESERVED" onsubmit="return send(this)">
  tSendPolicyMatchBoStr<br><textarea name="tSendPolicyMatchBoStr" rows="4" cols="110">{"ifUserId": 1}</textarea><br>
  <button type="submit">保留字段状态</button>
</form>
<form method="post" action="${ctx}/sendPolicyMatch/CheckRESERVED" onsubmit="return send(this)">
  ifUserId <input name="ifUserId" value="1" size="6"> typeId <input name="typeId" value="1" size="6">
  <button type="submit">保留字段是否可用（typeId 1-3）</button>
</form>
<form method="post" action="${ctx}/sendPolicyMatch/save" onsubmit="return send(this)">
  tSendPolicyMatchBoStr<br><textarea name="tSendPolicyMatchBoStr" rows="4" cols="110">{"policyName": "策略一", "ifUserId": 1, "jgId": 1, "jgyhId": 1, "infoType1Id": 1, "infoType2Id": 1, "reserved1": 0, "available": 1, "filterBacklist": 0, "moveChannelId": 1, "telcomChannelId": 1, "unicomChannelId": 1, "moveMobilePriority": 1, "telcomMobilePriority": 1, "unicomMobilePriority": 1, "sendPolicyPlanId": 1, "remark": "", "immediate": 0}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/sendPolicyMatch/update" onsubmit="return send(this)">
  tSendPolicyMatchBoStr<br><textarea name="tSendPolicyMatchBoStr" rows="4" cols="110">{"policyName": "策略一", "ifUserId": 1, "jgId": 1, "jgyhId": 1, "infoType1Id": 1, "infoType2Id": 1, "reserved1": 0, "available": 1, "filterBacklist": 0, "moveChannelId": 1, "telcomChannelId": 1, "unicomChannelId": 1, "moveMobilePriority": 1, "telcomMobilePriority": 1, "unicomMobilePriority": 1, "sendPolicyPlanId": 1, "remark": "", "immediate": 0}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/sendPolicyMatch/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/sendPolicyMatch/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
