<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订阅查询</title></head>
<body>
<h3>订阅查询</h3>
<form action="${ctx}/info/auditing/subscribe/queryCusSubscribeLisPage" method="post" target="out">客户名<input name="customerName">
  栏目ID<input name="columnId" size="5"> 订阅开始<input name="createTimeStart" placeholder="yyyy-MM-dd HH:mm:ss"> 订阅结束<input name="createTimeEnd" placeholder="yyyy-MM-dd HH:mm:ss">
  第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3"> <button>订阅客户</button></form>
<form action="${ctx}/info/auditing/subscribe/queryCusSubscribeDetailList" method="post" target="out">订阅的栏目：客户ID<input name="customerId" size="5">
  客户号<input name="customerCode" size="10"> <button>查询</button></form>
<form action="${ctx}/info/auditing/subscribe/queryCusColumnSendList" method="post" target="out">栏目下发：客户ID<input name="customerId" size="5">
  客户号<input name="customerCode" size="10"> 第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
