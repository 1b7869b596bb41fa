<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>短信方案</title></head>
<body>
<h3>短信方案</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/sendPolicyPlan/list" onsubmit="return send(this)" id="first">
  params<br><textarea name="params" rows="4" cols="110">{"currentPage": 1, "pageSize": 10, "keyWord": ""}</textarea><br>
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/sendPolicyPlan/save" onsubmit="return send(this)">
  tSendPolicyPlanBoStr<br><textarea name="tSendPolicyPlanBoStr" rows="4" cols="110">{"planName": "方案一", "isActive": 1, "remark": ""}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/sendPolicyPlan/update" onsubmit="return send(this)">
  tSendPolicyPlanBoStr<br><textarea name="tSendPolicyPlanBoStr" rows="4" cols="110">{"planName": "方案一", "isActive": 1, "remark": ""}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/sendPolicyPlan/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/sendPolicyPlan/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
