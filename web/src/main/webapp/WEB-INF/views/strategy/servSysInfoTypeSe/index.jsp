<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>二级信息类型</title></head>
<body>
<h3>二级信息类型</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/servSysInfoTypeSe/list" onsubmit="return send(this)" id="first">
  params<br><textarea name="params" rows="4" cols="110">{"currentPage": 1, "pageSize": 10, "keyWord": ""}</textarea><br>
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/servSysInfoTypeSe/infoTypeOne" onsubmit="return send(this)">
  <button type="submit">一级类型</button>
</form>
<form method="post" action="${ctx}/servSysInfoTypeSe/infoTypeOneAll" onsubmit="return send(this)">
  <button type="submit">全部可用二级类型</button>
</form>
<form method="post" action="${ctx}/servSysInfoTypeSe/infoTypeTwo" onsubmit="return send(this)">
  id <input name="id" value="1" size="6">
  <button type="submit">某一级类型下的二级类型</button>
</form>
<form method="post" action="${ctx}/servSysInfoTypeSe/save" onsubmit="return send(this)">
  servSysInfoTypeSeBoStr<br><textarea name="servSysInfoTypeSeBoStr" rows="4" cols="110">{"infoTypeName": "二级类型一", "infoTypeNum": 101, "status": 1, "servSysInfoTypeId": 1}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/servSysInfoTypeSe/update" onsubmit="return send(this)">
  servSysInfoTypeSeBoStr<br><textarea name="servSysInfoTypeSeBoStr" rows="4" cols="110">{"id": 1, "infoTypeName": "二级类型一", "infoTypeNum": 101, "status": 1, "servSysInfoTypeId": 1}</textarea><br>
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/servSysInfoTypeSe/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
