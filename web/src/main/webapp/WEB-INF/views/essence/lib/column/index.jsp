<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>信息栏目管理</title></head>
<body>
<h3>信息栏目管理</h3>
<p>查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE}</p>
<p><a href="${ctx}/lib/info/column/tree" target="out">栏目树</a> <a href="${ctx}/lib/info/column/listParentColumn" target="out">父栏目</a>
  <a href="${ctx}/lib/info/column/rss">公告制作</a></p>
<form action="${ctx}/lib/info/column/post/0" method="post" target="out">详情：id<input name="id" size="5"> <button>查看</button></form>
<form action="${ctx}/lib/info/column/post/1" method="post" target="out">新增：名称<input name="columnName"> 简介<input name="remark">
  状态<input name="status" value="1" size="2"> 类型（1 父 0 子）<input name="type" value="0" size="2"> 父栏目<input name="parentColumnId" size="5">
  上级栏目（逗号分隔）<input name="treeParentId" value="" size="8"><br>首次订阅发送<input name="firstSend" value="0" size="2">
  强制股票代码<input name="inputShareCode" value="0" size="2"> 渠道<input name="sendChannel" value="1" size="5"> 置顶<input name="isTop" value="0" size="2">
  授权用户<input name="userIds" value="1" size="8"> 授权机构<input name="orgaIds" size="8"> <button>新增</button></form>
<form action="${ctx}/lib/info/column/post/2" method="post" target="out">修改：id<input name="id" size="5"> 名称<input name="columnName"> 简介<input name="remark">
  状态<input name="status" value="1" size="2"> 类型<input name="type" value="0" size="2"> 父栏目<input name="parentColumnId" size="5">
  上级栏目<input name="treeParentId" value="" size="8"><br>首次订阅发送<input name="firstSend" value="0" size="2"> 强制股票代码<input name="inputShareCode" value="0" size="2">
  渠道<input name="sendChannel" value="1" size="5"> 置顶<input name="isTop" value="0" size="2"> 授权用户<input name="userIds" value="1" size="8">
  授权机构<input name="orgaIds" size="8"> <button>修改</button></form>
<form action="${ctx}/lib/info/column/post/3" method="post" target="out">删除：id<input name="id" size="5"> <button>删除</button></form>
<form action="${ctx}/lib/info/column/post/4" method="post" target="out">按名称搜索<input name="name"> <button>搜索</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
