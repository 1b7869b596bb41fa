<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机构临时预算调整统计</title></head>
<body>
<h3>机构临时预算调整统计</h3>
<p>当前机构：${orgaName}（${orgaId}）</p>
<form action="${ctx}/report/OrgaCostOperationReport/queryOrgaCostTempBudgetReportList" method="post" target="out">第几页<input name="currentPage" value="1" size="12"> 每页<input name="pageSize" value="10" size="12"> 机构名称<input name="orgaName" size="12"> 机构ID<input name="orgaIds" size="12"> 开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> <button>查询</button></form>
<form action="${ctx}/report/OrgaCostOperationReport/exportOrgaCostTempBudget" method="post" target="out">机构名称<input name="orgaName" size="12"> 机构ID<input name="orgaIds" size="12"> 开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> <button>导出</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
