<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模板库</title></head>
<body>
<h3>模板库</h3>
<p>查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE} 移动 ${MOVE}　分组：新增 ${GROUP_ADD} 修改 ${GROUP_MODIFY} 删除 ${GROUP_REMOVE}</p>
<p><a href="${ctx}/lib/templateGroup/all" target="out">全部分组</a></p>
<form action="${ctx}/lib/template/page" method="post" target="out">分组ID<input name="groupId" size="5"> 关键字<input name="keyWord">
  第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3"> <button>模板列表</button></form>
<form action="${ctx}/lib/template/search" method="post" target="out">搜索：关键字<input name="keyWord"> <button>搜索</button></form>
<form action="${ctx}/lib/template/detail" method="post" target="out">详情：id<input name="id" size="5"> <button>查看</button></form>
<form action="${ctx}/lib/template/add" method="post" target="out">新增：标题<input name="title"> 分组ID<input name="groupId" size="5">
  内容<textarea name="content" rows="2" cols="50"></textarea> <button>新增</button></form>
<form action="${ctx}/lib/template/update" method="post" target="out">修改：id<input name="id" size="5"> 标题<input name="title"> 分组ID<input name="groupId" size="5">
  内容<textarea name="content" rows="2" cols="50"></textarea> <button>修改</button></form>
<form action="${ctx}/lib/template/transfer" method="post" target="out">移动：id（逗号分隔）<input name="id" size="10"> 到分组<input name="groupId" size="5"> <button>移动</button></form>
<form action="${ctx}/lib/template/delete" method="post" target="out">删除：id（逗号分隔）<input name="id" size="10"> <button>删除</button></form>
<form action="${ctx}/lib/templateGroup/add" method="post" target="out">新分组：名称<input name="name"> <button>新增</button></form>
<form action="${ctx}/lib/templateGroup/update" method="post" target="out">改分组：id<input name="id" size="5"> 名称<input name="name"> <button>修改</button></form>
<form action="${ctx}/lib/templateGroup/delete" method="post" target="out">删分组：id<input name="id" size="5"> <button>删除</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
