<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统部署管理（物理机与逻辑节点）</title></head>
<body>
<h3>系统部署管理（物理机与逻辑节点）</h3>
<p>权限（1 有）：LOOK_PHY ${LOOK_PHY} ADD_PHY ${ADD_PHY} MODIFY_PHY ${MODIFY_PHY} REMOVE_PHY ${REMOVE_PHY} LOOK_PHYNODE ${LOOK_PHYNODE} ADD_PHYNODE ${ADD_PHYNODE} MODIFY_PHYNODE ${MODIFY_PHYNODE} REMOVE_PHYNODE ${REMOVE_PHYNODE}</p>
<form method="post" action="${ctx}/phyNode/list" onsubmit="return send(this)" id="first">
  <button type="submit">逻辑节点列表</button>
</form>
<form method="post" action="${ctx}/phy/list" onsubmit="return send(this)">
  <button type="submit">物理机列表</button>
</form>
<form method="post" action="${ctx}/phy/save" onsubmit="return send(this)">
  tNodePhysMachBoStr<br><textarea name="tNodePhysMachBoStr" rows="4" cols="110">{"machineName": "机器一", "machineIp": "127.0.0.1"}</textarea><br>
  <button type="submit">新增物理机</button>
</form>
<form method="post" action="${ctx}/phy/update" onsubmit="return send(this)">
  tNodePhysMachBoStr<br><textarea name="tNodePhysMachBoStr" rows="4" cols="110">{"id": 1, "machineName": "机器一", "machineIp": "127.0.0.1"}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改物理机</button>
</form>
<form method="post" action="${ctx}/phy/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除物理机</button>
</form>
<form method="post" action="${ctx}/phyNode/save" onsubmit="return send(this)">
  tPhyNodeBoStr<br><textarea name="tPhyNodeBoStr" rows="4" cols="110">{"nodeGroupName": "节点一", "nodePhysMach": 1, "available1": 1, "available2": 1, "available3": 1, "stockIfSwit": 1, "stockBindingPortStr": "9001", "httpIfSwit": 1, "httpBindingPortStr": "9002", "wsIfSwit": 0, "wsBindingPortStr": "", "remark": "", "channelId": [{"channelId": 1}]}</textarea><br>
  <button type="submit">新增逻辑节点</button>
</form>
<form method="post" action="${ctx}/phyNode/update" onsubmit="return send(this)">
  tPhyNodeBoStr<br><textarea name="tPhyNodeBoStr" rows="4" cols="110">{"id": 1, "nodeGroupName": "节点一", "nodePhysMach": 1, "available1": 1, "available2": 1, "available3": 1, "stockIfSwit": 1, "stockBindingPortStr": "9001", "httpIfSwit": 1, "httpBindingPortStr": "9002", "wsIfSwit": 0, "wsBindingPortStr": "", "remark": "", "channelId": [{"channelId": 1}]}</textarea><br>
  id <input name="id" value="1" size="6">
  <button type="submit">修改逻辑节点</button>
</form>
<form method="post" action="${ctx}/phyNode/delete" onsubmit="return send(this)">
  id <input name="id" value="" size="6">
  <button type="submit">删除逻辑节点</button>
</form>
<pre id="out" data-post-type="ajax"></pre>
<script src="${ctx}/resource/js/strategy.js"></script>
<script>send(document.getElementById("first"));</script>
</body>
</html>
