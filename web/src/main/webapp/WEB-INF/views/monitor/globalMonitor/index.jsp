<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>全局监控</title></head>
<body>
<h3>全局监控</h3>
<p><a href="${ctx}/monitor/globalMonitor/queryMessageChannelList" onclick="show(this.href, 'chnlBox'); return false;">消息通道</a></p>
<div id="chnlBox"></div>
<p><a href="${ctx}/monitor/globalMonitor/queryMessageTypeList" onclick="show(this.href, 'typeBox'); return false;">信息类别</a></p>
<div id="typeBox"></div>
<p><a href="${ctx}/monitor/globalMonitor/queryInterfaceUserList" onclick="show(this.href, 'ifBox'); return false;">接口用户</a></p>
<div id="ifBox"></div>
<script src="${ctx}/resource/js/monitor.js"></script>
<script>
show("${ctx}/monitor/globalMonitor/queryMessageChannelList", "chnlBox");
show("${ctx}/monitor/globalMonitor/queryMessageTypeList", "typeBox");
show("${ctx}/monitor/globalMonitor/queryInterfaceUserList", "ifBox");
</script>
</body>
</html>
