<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>栏目计费统计</title></head>
<body>
<h3>栏目计费统计</h3>
<p>当前机构：${orgaName}（${orgaId}）</p>
<form action="${ctx}/report/costColumn/queryCostColumnReportList" method="post" target="out">开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 管理栏目ID<input name="manageColumnIds" size="12"> 外部栏目ID<input name="outColumnIds" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> <button>查询</button></form>
<form action="${ctx}/report/costColumn/exportCostColumnReportList" method="post" target="out">开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 管理栏目ID<input name="manageColumnIds" size="12"> 外部栏目ID<input name="outColumnIds" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> <button>导出</button></form>
<p><a href="${ctx}/report/costColumn/test" target="out">立即统计昨天的栏目计费</a></p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
