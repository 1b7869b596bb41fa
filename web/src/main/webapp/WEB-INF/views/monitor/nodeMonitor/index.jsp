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
<script>
// loads a JSON call of this page and shows its result as a table (or the message when code is not 0)
function esc(v) { var d = document.createElement("div"); d.textContent = String(v); return d.innerHTML; }
function show(url, box) {
  var el = document.getElementById(box);
  el.textContent = "...";
  fetch(url, {credentials: "same-origin"}).then(function (r) { return r.json(); }).then(function (resp) {
    if (resp.code !== 0) { el.textContent = resp.code + " " + (resp.message || ""); return; }
    var rows = resp.result;
    if (rows && !Array.isArray(rows)) { rows = rows.nodeInfoList || rows.allData || (rows.cData && rows.cData.list) || [rows]; }
    if (!rows || rows.length === 0) { el.textContent = "无数据"; return; }
    var keys = Object.keys(rows[0]), html = "<table border=\"1\"><tr>";
    keys.forEach(function (k) { html += "<th>" + esc(k) + "</th>"; });
    html += "</tr>";
    rows.forEach(function (row) {
      html += "<tr>";
      keys.forEach(function (k) { var v = row[k]; html += "<td>" + esc(v !== null && typeof v === "object" ? JSON.stringify(v) : v) + "</td>"; });
      html += "</tr>";
    });
    el.innerHTML = html + "</table>";
  }).catch(function (e) { el.textContent = String(e); });
}
</script>
<script>
show("${ctx}/monitor/nodeMonitor/queryNodePhysMatchList", "physBox");
</script>
</body>
</html>
