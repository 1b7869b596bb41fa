<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>权限管理</title></head>
<body>
<h3>权限管理</h3>
<p>角色：查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE} | 角色分组：新增 ${ADD_G} 修改 ${MODIFY_G} 删除 ${REMOVE_G}</p>
<p>角色ID 可写数字或 ROLE_n；权限为权限树中的 ID（多个以逗号分隔）；数据范围 1 全部，2 本机构及下级，3 本机构，4 本人及下级，5 本人。</p>
<p><a href="${ctx}/authority/tree/roles" target="out">角色树</a> | <a href="${ctx}/authority/tree/authorities" target="out">我的权限树</a></p>
<form action="${ctx}/authority/tree/authorities" method="post" target="out">角色的权限树：角色ID<input name="id" size="6"> <button>查看</button></form>
<form action="${ctx}/authority/post/0" method="post" target="out">角色详情：角色ID<input name="id" size="6"> <button>查看</button></form>
<form action="${ctx}/authority/post/1" method="post" target="out">新增角色：名称<input name="roleName" size="10"> 分组ID<input name="roleGroupId" size="3">
  或新分组名<input name="roleGroupName" size="8"> 数据范围<input name="dataScope" value="1" size="2"> 权限<input name="authority" size="20">
  说明<input name="remark" size="10"> <button>新增</button></form>
<form action="${ctx}/authority/post/2" method="post" target="out">修改角色：角色ID<input name="id" size="6"> 名称<input name="roleName" size="10"> 分组ID<input name="roleGroupId" size="3">
  数据范围<input name="dataScope" value="1" size="2"> 权限<input name="authority" size="20"> 说明<input name="remark" size="10"> <button>修改</button></form>
<form action="${ctx}/authority/post/3" method="post" target="out">删除角色：角色ID<input name="id" size="6"> <button>删除</button></form>
<form action="${ctx}/authority/post/4" method="post" target="out">按名称搜索角色：<input name="name"> <button>搜索</button></form>
<form action="${ctx}/authority/group/post/1" method="post" target="out">新增分组：名称<input name="groupName"> <button>新增</button></form>
<form action="${ctx}/authority/group/post/2" method="post" target="out">修改分组：分组ID<input name="groupId" size="3"> 名称<input name="groupName"> <button>修改</button></form>
<form action="${ctx}/authority/group/post/3" method="post" target="out">删除分组：分组ID<input name="groupId" size="3"> 名称<input name="groupName"> <button>删除</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
