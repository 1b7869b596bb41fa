<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>操作日志</title></head>
<body>
<h3>操作日志</h3>
<p>查看 ${LOOK}</p>
<form action="${ctx}/log/search" method="post" target="out"><input type="hidden" name="type" value="1">按关键字：<input name="keyWord">
  页<input name="currentPage" value="1" size="3"> 每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/log/search" method="post" target="out"><input type="hidden" name="type" value="2">按条件：功能<input name="feature" size="10">
  用户登录名<input name="userId" size="10"> 或机构ID（ORGA_n）<input name="id" size="8">
  起<input name="startDate" type="date"> 止<input name="endDate" type="date">
  页<input name="currentPage" value="1" size="3"> 每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
