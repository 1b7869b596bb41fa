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
show("${ctx}/monitor/globalMonitor/queryMessageChannelList", "chnlBox");
show("${ctx}/monitor/globalMonitor/queryMessageTypeList", "typeBox");
show("${ctx}/monitor/globalMonitor/queryInterfaceUserList", "ifBox");
</script>
</body>
</html>
