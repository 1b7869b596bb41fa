<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编码设置</title></head>
<body>
<h3>编码设置</h3>
<p>查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE}</p>
<form action="${ctx}/encodingSettings/page" method="post" target="out">分页：第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/encodingSettings/detail" method="post" target="out">详情：ID<input name="id" size="4"> <button>查看</button></form>
<form action="${ctx}/encodingSettings/add" method="post" target="out">新增：编码<input name="code"> <button>新增</button></form>
<form action="${ctx}/encodingSettings/update" method="post" target="out">修改：ID<input name="id" size="4"> 编码<input name="code"> <button>修改</button></form>
<form action="${ctx}/encodingSettings/delete" method="post" target="out">删除：ID<input name="id" placeholder="以逗号分隔"> <button>删除</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
