<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统监控</title></head>
<body>
<h3>系统监控</h3>
<p><a href="${ctx}/monitor/globalMonitor/index">全局监控</a> | <a href="${ctx}/monitor/channelMonitor/index">通道监控</a>
  | <a href="${ctx}/monitor/nodeMonitor/index">节点监控</a> | <a href="${ctx}/monitor/queueMonitor/index">队列监控</a>
  | <a href="${ctx}/monitor/businessMonitor/index">业务监控</a></p>
</body>
</html>
