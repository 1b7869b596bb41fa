<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>费用分摊统计</title></head>
<body>
<h3>费用分摊统计</h3>
<p>报表类型：1 生成报表，2 查询；月份两位（如 05）</p>
<form action="${ctx}/query/CostApportionReport/queryCostApportionReportList" method="post" target="out">年<input name="year" size="12"> 月<input name="moon" size="12"> 报表类型<input name="sheetType" value="2" size="12"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
