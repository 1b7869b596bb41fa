<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息通道管理</title></head>
<body>
<h3>消息通道管理</h3>
<p>权限（1 有）：LOOK_C ${LOOK_C} ADD_C ${ADD_C} MODIFY_C ${MODIFY_C} REMOVE_C ${REMOVE_C} LOOK_M ${LOOK_M} ADD_M ${ADD_M} MODIFY_M ${MODIFY_M} REMOVE_M ${REMOVE_M}</p>
<form method="post" action="${ctx}/channel/list" onsubmit="return send(this)" id="first">
  <button type="submit">通道列表</button>
</form>
<form method="post" action="${ctx}/channel/save" onsubmit="return send(this)">
  tChannelBo<br><textarea name="tChannelBo" rows="4" cols="110">{"channelName": "通道一", "available": 1, "freightBasis": "0", "channelSendProtocol": 1, "channelType": 1, "moveChannel": 1, "unicomChannel": 0, "telcomChannel": 0, "supMobileSubNum": 0, "supTelcomSubNum": 0, "supUnicomSubNum": 0, "channelMaxnumOfSecond": 100, "connectNum": 1, "commonSmsSplitLength": 70, "longSmsSplitLength": 67, "smsSendPattern": 0, "supportLongSms": 1, "commonSmsAutoSignType": 0, "commonSmsAutoSignWay": 0, "longSmsAutoSignType": 0, "longSmsAutoSignWay": 0, "remark": "", "tGatewayParamsBo": [{"gatewayMetadataId": 101, "value": "http://localhost:9090/"}]}</textarea><br>
  longSmsChargeLengthText <input name="longSmsChargeLengthText" value="2,3" size="7">
  <button type="submit">新增通道</button>
</form>
<form method="post" action="${ctx}/channel/update" onsubmit="return send(this)">
  tChannelBo<br><textarea name="tChannelBo" rows="4" cols="110">{"id": 1, "channelName": "通道一", "available": 1, "freightBasis": "0", "channelSendProtocol": 1, "channelType": 1, "moveChannel": 1, "unicomChannel": 0, "telcomChannel": 0, "supMobileSubNum": 0, "supTelcomSubNum": 0, "supUnicomSubNum": 0, "channelMaxnumOfSecond": 100, "connectNum": 1, "commonSmsSplitLength": 70, "longSmsSplitLength": 67, "smsSendPattern": 0, "supportLongSms": 1, "commonSmsAutoSignType": 0, "commonSmsAutoSignWay": 0, "longSmsAutoSignType": 0, "longSmsAutoSignWay": 0, "remark": "", "tGatewayParamsBo": [{"gatewayMetadataId": 101, "value": "http://localhost:9090/"}]}</textarea><br>
  longSmsChargeLengthText <input name="longSmsChargeLengthText" value="2,3" size="7">
  <button type="submit">修改通道</button>
</form>
<form method="post" action="${ctx}/channel/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除通道</button>
</form>
<form method="post" action="${ctx}/channel/checkoutISChannelOccupation" onsubmit="return send(this)">
  channalId <input name="channalId" value="" size="6"> type <input name="type" value="3" size="6">
  <button type="submit">通道是否被策略占用（type 1联通 2电信 3移动）</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
