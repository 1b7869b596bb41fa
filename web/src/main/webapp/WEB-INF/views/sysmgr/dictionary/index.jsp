<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据字典</title></head>
<body>
<h3>数据字典</h3>
<p>查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE}</p>
<form action="${ctx}/dictionary/post/5" method="post" target="out">查询：内容<input name="content"> 页<input name="currentPage" value="1" size="3">
  每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/dictionary/post/1" method="post" target="out">新增：代码<input name="code" size="10"> 内容<input name="content" size="10">
  类型<input name="type" size="3"> 说明<input name="remark"> <button>新增</button></form>
<form action="${ctx}/dictionary/post/2" method="post" target="out">修改：ID<input name="id" size="4"> 代码<input name="code" size="10"> 内容<input name="content" size="10">
  类型<input name="type" size="3"> 说明<input name="remark"> <button>修改</button></form>
<form action="${ctx}/dictionary/post/3" method="post" target="out">删除：ID（多个以逗号分隔）<input name="id"> <button>删除</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
