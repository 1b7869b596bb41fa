<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>队列监控</title></head>
<body>
<h3>队列监控</h3>
<p><a href="${ctx}/monitor/queueMonitor/queryChannelQueueList" onclick="show(this.href, 'chaBox'); return false;">通道队列</a></p>
<div id="chaBox"></div>
<p><a href="${ctx}/monitor/queueMonitor/queryReceptionQueueList" onclick="show(this.href, 'recBox'); return false;">接收队列</a></p>
<div id="recBox"></div>
<p><a href="${ctx}/monitor/queueMonitor/querySendQueueList" onclick="show(this.href, 'sendBox'); return false;">发送队列</a></p>
<div id="sendBox"></div>
<script src="${ctx}/resource/js/monitor.js"></script>
<script>
show("${ctx}/monitor/queueMonitor/queryChannelQueueList", "chaBox");
show("${ctx}/monitor/queueMonitor/queryReceptionQueueList", "recBox");
show("${ctx}/monitor/queueMonitor/querySendQueueList", "sendBox");
</script>
</body>
</html>
