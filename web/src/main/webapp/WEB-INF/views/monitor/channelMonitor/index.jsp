<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>通道监控</title></head>
<body>
<h3>通道监控</h3>
<table border="1">
  <tr><th>ID</th><th>通道</th><th>类型</th></tr>
  <c:forEach items="${pcList}" var="pc">
    <tr><td>${pc.id}</td><td><c:out value="${pc.channelName}"/></td><td>${pc.channelSendType}</td></tr>
  </c:forEach>
</table>
<form action="${ctx}/monitor/channelMonitor/queryChannelList" onsubmit="show(this.action + '?' + new URLSearchParams(new FormData(this)), 'listBox'); return false;">
  通道类型 <select name="channelSendType"><option value="0">国内</option><option value="1">催收</option><option value="2">国际</option><option value="-1">全部</option></select>
  <button type="submit">通道列表</button>
</form>
<div id="listBox"></div>
<form action="${ctx}/monitor/channelMonitor/query" onsubmit="show(this.action + '?' + new URLSearchParams(new FormData(this)), 'dataBox'); return false;">
  通道 <select name="id"><option value="">全部</option>
    <c:forEach items="${pcList}" var="pc"><option value="${pc.id}"><c:out value="${pc.channelName}"/></option></c:forEach></select>
  时段 <select name="operate"><option value="1">1分钟</option><option value="2" selected>1小时</option><option value="3">1天</option></select>
  通道类型 <select name="channelSendType"><option value="0">国内</option><option value="1">催收</option><option value="2">国际</option><option value="-1">全部</option></select>
  <select name="queryAll"><option value="1">合计</option><option value="0">分通道</option></select>
  <button type="submit">发送量</button>
</form>
<div id="dataBox"></div>
<script src="${ctx}/resource/js/monitor.js"></script>
</body>
</html>
