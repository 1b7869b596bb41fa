<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务监控</title></head>
<body>
<h3>业务监控</h3>
<p><a href="${ctx}/monitor/businessMonitor/queryMessageTypeList" onclick="show(this.href, 'typeBox'); return false;">信息类型</a></p>
<div id="typeBox"></div>
<p><a href="${ctx}/monitor/businessMonitor/queryInterfaceUserList" onclick="show(this.href, 'ifBox'); return false;">接口用户</a></p>
<div id="ifBox"></div>
<p><a href="${ctx}/monitor/businessMonitor/queryOrgaList" onclick="show(this.href, 'orgaBox'); return false;">机构</a></p>
<div id="orgaBox"></div>
<script src="${ctx}/resource/js/monitor.js"></script>
<script>
show("${ctx}/monitor/businessMonitor/queryMessageTypeList", "typeBox");
show("${ctx}/monitor/businessMonitor/queryInterfaceUserList", "ifBox");
show("${ctx}/monitor/businessMonitor/queryOrgaList", "orgaBox");
</script>
</body>
</html>
