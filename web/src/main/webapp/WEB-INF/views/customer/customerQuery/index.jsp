<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>精准搜索</title></head>
<body>
<h3>精准搜索</h3>
<form action="${ctx}/customerQuery/query" method="post" target="out">
  查询条件<select name="queryTerm"><option value="1">客户号</option><option value="2">手机号</option><option value="3">资金账户</option></select>
  查询结果<select name="queryResult"><option value="1">客户号</option><option value="2">手机号</option></select>
  条件内容<input name="translate" placeholder="以逗号分隔"> <button>查询</button></form>
<form action="${ctx}/customerQuery/export" method="post" target="out">
  导出<select name="exportName"><option value="1">客户号</option><option value="2">手机号</option><option value="3">资金账户</option></select>
  内容<input name="exportContent" placeholder="以逗号分隔"> <button>导出</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
