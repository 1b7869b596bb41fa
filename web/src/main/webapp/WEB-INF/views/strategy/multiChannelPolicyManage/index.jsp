<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>渠道策略管理</title></head>
<body>
<h3>渠道策略管理</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/multiChannelPolicyManage/list" onsubmit="return send(this)" id="first">
  tMultiPolicyManageBoStr<br><textarea name="tMultiPolicyManageBoStr" rows="4" cols="110">{"currentPage": 1, "pageSize": 10, "keyWord": ""}</textarea><br>
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/multiChannelPolicyManage/save" onsubmit="return send(this)">
  tMultiPolicyManageBoStr<br><textarea name="tMultiPolicyManageBoStr" rows="4" cols="110">{"multiPolicyName": "渠道策略一", "multiChanneluserId": 1, "orgaId": 1, "userId": 1, "infoType1Id": 1, "infoType2Id": 1, "multiSendMode": 1, "sendChannel": "1", "appChannelId": null, "wxChannelId": null, "status": 1, "remark": "", "immediate": 0}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/multiChannelPolicyManage/update" onsubmit="return send(this)">
  tMultiPolicyManageBoStr<br><textarea name="tMultiPolicyManageBoStr" rows="4" cols="110">{"id": 1, "multiPolicyName": "渠道策略一", "multiChanneluserId": 1, "orgaId": 1, "userId": 1, "infoType1Id": 1, "infoType2Id": 1, "multiSendMode": 1, "sendChannel": "1", "appChannelId": null, "wxChannelId": null, "status": 1, "remark": "", "immediate": 0}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/multiChannelPolicyManage/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/multiChannelPolicyManage/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
