<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>特殊号码通道策略</title></head>
<body>
<h3>特殊号码通道策略</h3>
<p>权限（1 有）：LOOK ${LOOK} ADD ${ADD} MODIFY ${MODIFY} REMOVE ${REMOVE}</p>
<form method="post" action="${ctx}/specNumChnl/list" onsubmit="return send(this)" id="first">
  sendPolicyMatchVOStr<br><textarea name="sendPolicyMatchVOStr" rows="4" cols="110">{"currentPage": 1, "pageSize": 10, "keyWord": ""}</textarea><br>
  <button type="submit">列表</button>
</form>
<form method="post" action="${ctx}/specNumChnl/show" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">详情</button>
</form>
<form method="post" action="${ctx}/specNumChnl/save" onsubmit="return send(this)">
  tSpecNumChnlBoStr<br><textarea name="tSpecNumChnlBoStr" rows="4" cols="110">{"mobile": "13800138000", "channelId": 1, "remark": "", "immediate": 0}</textarea><br>
  <button type="submit">新增</button>
</form>
<form method="post" action="${ctx}/specNumChnl/update" onsubmit="return send(this)">
  tSpecNumChnlBoStr<br><textarea name="tSpecNumChnlBoStr" rows="4" cols="110">{"id": 1, "mobile": "13800138000", "channelId": 1, "remark": "", "immediate": 0}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改</button>
</form>
<form method="post" action="${ctx}/specNumChnl/showTop" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">置顶</button>
</form>
<form method="post" action="${ctx}/specNumChnl/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除（多个用逗号分隔）</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
