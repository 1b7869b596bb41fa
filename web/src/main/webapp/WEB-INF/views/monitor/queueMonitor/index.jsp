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
show("${ctx}/monitor/queueMonitor/queryChannelQueueList", "chaBox");
show("${ctx}/monitor/queueMonitor/queryReceptionQueueList", "recBox");
show("${ctx}/monitor/queueMonitor/querySendQueueList", "sendBox");
</script>
</body>
</html>
