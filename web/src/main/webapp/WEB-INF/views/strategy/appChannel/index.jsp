<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>APP通道管理</title></head>
<body>
<h3>APP通道管理</h3>
<form method="post" action="${ctx}/appChannel/list.do" onsubmit="return send(this)" id="first">
  <button type="submit">APP通道列表</button>
</form>
<form method="post" action="${ctx}/appChannel/save.do" onsubmit="return send(this)">
  tChannelBo<br><textarea name="tChannelBo" rows="4" cols="110">{"channelName": "APP通道一", "available": 1, "channelSendProtocol": 2, "connectNum": 1, "channelMaxnumOfSecond": 100, "remark": "", "tGatewayParamsBo": [{"gatewayMetadataId": 111, "value": "key"}, {"gatewayMetadataId": 112, "value": "secret"}]}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/appChannel/update.do" onsubmit="return send(this)">
  tChannelBo<br><textarea name="tChannelBo" rows="4" cols="110">{"id": 1, "channelName": "APP通道一", "available": 1, "channelSendProtocol": 2, "connectNum": 1, "channelMaxnumOfSecond": 100, "remark": "", "tGatewayParamsBo": [{"gatewayMetadataId": 111, "value": "key"}, {"gatewayMetadataId": 112, "value": "secret"}]}</textarea><br>
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/appChannel/delete.do" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
