<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>个股持仓统计</title></head>
<body>
<h3>个股持仓统计</h3>
<p>当前机构：${orgaName}（${orgaId}）</p>
<form action="${ctx}/report/statistiStocksPosition/queryStatistiStocksPositionList" method="post" target="out">开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 股票代码<input name="stockCode" size="12"> 机构ID<input name="orgaId" value="${orgaId}" size="12"> 用户ID<input name="userId" size="12"> 分组ID<input name="cusGroups" size="12"> 客户类型(1普通0授信)<input name="customerType" size="12"> 纬度<input name="latitudeStr" size="12"> <button>查询</button></form>
<form action="${ctx}/report/statistiStocksPosition/exportStatistiStocksPosition" method="post" target="out">开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 股票代码<input name="stockCode" size="12"> 机构ID<input name="orgaId" value="${orgaId}" size="12"> 用户ID<input name="userId" size="12"> 分组ID<input name="cusGroups" size="12"> 客户类型(1普通0授信)<input name="customerType" size="12"> 纬度<input name="latitudeStr" size="12"> <button>导出</button></form>
<form action="${ctx}/report/statistiStocksPosition/queryCustomerGroupList" method="post" target="out">机构ID<input name="orgaId" value="${orgaId}" size="12"> 用户ID<input name="userId" size="12"> <button>客户分组</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
