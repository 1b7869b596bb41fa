<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信通道管理</title></head>
<body>
<h3>微信通道管理</h3>
<form method="post" action="${ctx}/wechatChnl/list.do" onsubmit="return send(this)" id="first">
  <button type="submit">微信通道列表</button>
</form>
<form method="post" action="${ctx}/wechatChnl/save.do" onsubmit="return send(this)">
  tChannelBo<br><textarea name="tChannelBo" rows="4" cols="110">{"channelName": "微信通道一", "available": 1, "channelSendProtocol": 3, "connectNum": 1, "channelMaxnumOfSecond": 100, "remark": "", "tGatewayParamsBo": [{"gatewayMetadataId": 167, "value": "wx_account"}, {"gatewayMetadataId": 172, "value": "wx_app_id"}, {"gatewayMetadataId": 173, "value": "wx_secret"}]}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/wechatChnl/update.do" onsubmit="return send(this)">
  tChannelBo<br><textarea name="tChannelBo" rows="4" cols="110">{"id": 1, "channelName": "微信通道一", "available": 1, "channelSendProtocol": 3, "connectNum": 1, "channelMaxnumOfSecond": 100, "remark": "", "tGatewayParamsBo": [{"gatewayMetadataId": 167, "value": "wx_account"}, {"gatewayMetadataId": 172, "value": "wx_app_id"}, {"gatewayMetadataId": 173, "value": "wx_secret"}]}</textarea><br>
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/wechatChnl/delete.do" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除</button>
</form>
<form method="post" action="${ctx}/wechatChnl/showPublicAcount.do" onsubmit="return send(this)">
  <button type="submit">可用公众号</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
