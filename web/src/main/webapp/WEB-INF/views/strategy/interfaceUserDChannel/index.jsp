<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>接口账号通道策略</title></head>
<body>
<h3>接口账号通道策略</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/interfaceUserDChannel/post/5" onsubmit="return send(this)" id="first">
  currentPage <input name="currentPage" value="1" size="6"> pageSize <input name="pageSize" value="10" size="6">
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/toAdd" onsubmit="return send(this)">
  <button type="submit">新增所需数据</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/listAllInterfaceUsers" onsubmit="return send(this)">
  <button type="submit">全部业务接口</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/post/0" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">详情</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/post/1" onsubmit="return send(this)">
  ifUserId <input name="ifUserId" value="" size="6"> moveChannelId <input name="moveChannelId" value="" size="6"> telcomChannelId <input name="telcomChannelId" value="" size="6"> unicomChannelId <input name="unicomChannelId" value="" size="6"> moveMobilePriority <input name="moveMobilePriority" value="1" size="6"> telcomMobilePriority <input name="telcomMobilePriority" value="1" size="6"> unicomMobilePriority <input name="unicomMobilePriority" value="1" size="6"> mobileSubNum <input name="mobileSubNum" value="" size="6"> telcomSubNum <input name="telcomSubNum" value="" size="6"> unicomSubNum <input name="unicomSubNum" value="" size="6"> remark <input name="remark" value="" size="6"> immediate <input name="immediate" value="0" size="6">
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/post/2" onsubmit="return send(this)">
  id <input name="id" value="" size="6"> ifUserId <input name="ifUserId" value="" size="6"> moveChannelId <input name="moveChannelId" value="" size="6"> telcomChannelId <input name="telcomChannelId" value="" size="6"> unicomChannelId <input name="unicomChannelId" value="" size="6"> moveMobilePriority <input name="moveMobilePriority" value="1" size="6"> telcomMobilePriority <input name="telcomMobilePriority" value="1" size="6"> unicomMobilePriority <input name="unicomMobilePriority" value="1" size="6"> remark <input name="remark" value="" size="6"> immediate <input name="immediate" value="0" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/interfaceUserDChannel/post/3" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
