<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>信息类型</title></head>
<body>
<h3>信息类型</h3>
<p>权限（1 有）：LOOK_TYPE ${LOOK_TYPE} ADD_TYPE ${ADD_TYPE} MODIFY_TYPE ${MODIFY_TYPE} REMOVE_TYPE ${REMOVE_TYPE} LOOK_TYPE2 ${LOOK_TYPE2} ADD_TYPE2 ${ADD_TYPE2} MODIFY_TYPE2 ${MODIFY_TYPE2} REMOVE_TYPE2 ${REMOVE_TYPE2} LOOK_PLAN ${LOOK_PLAN} LOOK_MC ${LOOK_MC}</p>
<form method="post" action="${ctx}/servSysInfoType/post/5" onsubmit="return send(this)" id="first">
  currentPage <input name="currentPage" value="1" size="6"> pageSize <input name="pageSize" value="10" size="6"> keyWord <input name="keyWord" value="" size="6">
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/servSysInfoType/post/0" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">详情</button>
</form>
<form method="post" action="${ctx}/servSysInfoType/post/1" onsubmit="return send(this)">
  infoTypeName <input name="infoTypeName" value="类型一" size="7"> infoTypeNum <input name="infoTypeNum" value="1" size="6"> status <input name="status" value="1" size="6">
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/servSysInfoType/post/2" onsubmit="return send(this)">
  id <input name="id" value="" size="6"> infoTypeName <input name="infoTypeName" value="类型一" size="7"> infoTypeNum <input name="infoTypeNum" value="1" size="6"> status <input name="status" value="1" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/servSysInfoType/post/3" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
