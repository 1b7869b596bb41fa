<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>运营商默认通道</title></head>
<body>
<h3>运营商默认通道</h3>
<p>权限（1 有）：LOOK_CARR ${LOOK_CARR} MODIFY_CARR ${MODIFY_CARR} LOOK_ORGAUSER ${LOOK_ORGAUSER} LOOK_INTERFACE ${LOOK_INTERFACE} LOOK_SPEC ${LOOK_SPEC} LOOK_LOAD ${LOOK_LOAD}</p>
<form method="post" action="${ctx}/carrDefaChnl/post/6" onsubmit="return send(this)" id="first">
  <button type="submit">全部运营商默认通道</button>
</form>
<form method="post" action="${ctx}/carrDefaChnl/post/0" onsubmit="return send(this)">
  id <input name="id" value="1" size="6">
  <button type="submit">详情</button>
</form>
<form method="post" action="${ctx}/carrDefaChnl/post/2" onsubmit="return send(this)">
  id <input name="id" value="1" size="6"> carrierMark <input name="carrierMark" value="1" size="6"> channelId <input name="channelId" value="" size="6"> sendPriority <input name="sendPriority" value="1" size="6"> subCode <input name="subCode" value="" size="6"> remark <input name="remark" value="" size="6">
  <button type="submit">修改</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
