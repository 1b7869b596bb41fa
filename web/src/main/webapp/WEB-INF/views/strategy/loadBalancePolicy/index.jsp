<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>负载均衡策略</title></head>
<body>
<h3>负载均衡策略</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/loadBalancePolicy/post/5" onsubmit="return send(this)" id="first">
  currentPage <input name="currentPage" value="1" size="6"> pageSize <input name="pageSize" value="10" size="6">
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/toAdd" onsubmit="return send(this)">
  <button type="submit">新增所需通道</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/getChannelListBySourceId" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">源通道可转的通道</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/post/0" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">详情</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/post/1" onsubmit="return send(this)">
  sourceChannelId <input name="sourceChannelId" value="" size="6"> destChannelId <input name="destChannelId" value="" size="6"> arriveSpeed <input name="arriveSpeed" value="100" size="7"> failRate <input name="failRate" value="0.5" size="7"> queueSmsSum <input name="queueSmsSum" value="1000" size="8"> transferNum <input name="transferNum" value="0.5" size="7"> transferType <input name="transferType" value="1" size="6"> immediate <input name="immediate" value="0" size="6">
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/post/2" onsubmit="return send(this)">
  id <input name="id" value="" size="6"> sourceChannelId <input name="sourceChannelId" value="" size="6"> destChannelId <input name="destChannelId" value="" size="6"> arriveSpeed <input name="arriveSpeed" value="100" size="7"> failRate <input name="failRate" value="0.5" size="7"> queueSmsSum <input name="queueSmsSum" value="1000" size="8"> transferNum <input name="transferNum" value="0.5" size="7"> transferType <input name="transferType" value="1" size="6"> immediate <input name="immediate" value="0" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/loadBalancePolicy/post/3" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
