<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>号码段管理</title></head>
<body>
<h3>号码段管理</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/mobileCarries/list" onsubmit="return send(this)" id="first">
  carrierMark <input name="carrierMark" value="0" size="6"> keyWord <input name="keyWord" value="" size="6"> currentPage <input name="currentPage" value="1" size="6"> pageSize <input name="pageSize" value="10" size="6">
  <button type="submit">列表（运营商 0 全部 1移动 2联通 3电信）</button>
</form>
<form method="post" action="${ctx}/mobileCarries/findById" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">查看</button>
</form>
<form method="post" action="${ctx}/mobileCarries/selectByMobileCarries" onsubmit="return send(this)">
  mobilePrefix <input name="mobilePrefix" value="138" size="7"> carrierMark <input name="carrierMark" value="0" size="6">
  <button type="submit">查询号码段</button>
</form>
<form method="post" action="${ctx}/mobileCarries/ajaxAdd" onsubmit="return send(this)">
  mobilePrefix <input name="mobilePrefix" value="138" size="7">
  <button type="submit">检查是否已存在</button>
</form>
<form method="post" action="${ctx}/mobileCarries/save" onsubmit="return send(this)">
  carrierMark <input name="carrierMark" value="1" size="6"> mobilePrefix <input name="mobilePrefix" value="138" size="7">
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/mobileCarries/update" onsubmit="return send(this)">
  id <input name="id" value="" size="6"> carrierMark <input name="carrierMark" value="1" size="6"> mobilePrefix <input name="mobilePrefix" value="139" size="7">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/mobileCarries/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
