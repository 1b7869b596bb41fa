<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>节点监控</title></head>
<body>
<h3>节点监控</h3>
<p><a href="${ctx}/monitor/nodeMonitor/queryNodePhysMatchList" onclick="show(this.href, 'physBox'); return false;">物理机列表</a></p>
<div id="physBox"></div>
<form action="${ctx}/monitor/nodeMonitor/query" onsubmit="show(this.action + '?' + new URLSearchParams(new FormData(this)), 'nodeBox'); return false;">
  物理机ID <input name="phyid" size="6" required> 模式 <input name="pattern" size="3" value="1">
  <button type="submit">节点组数据</button>
</form>
<form action="${ctx}/monitor/nodeMonitor/queryNodeData" onsubmit="show(this.action + '?' + new URLSearchParams(new FormData(this)), 'nodeBox'); return false;">
  物理机ID <input name="phyid" size="6" required> 模式 <input name="pattern" size="3" value="1">
  <button type="submit">节点数据</button>
</form>
<div id="nodeBox"></div>
<script src="${ctx}/resource/js/monitor.js"></script>
<script>
show("${ctx}/monitor/nodeMonitor/queryNodePhysMatchList", "physBox");
</script>
</body>
</html>
