<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户定制统计</title></head>
<body>
<h3>客户定制统计</h3>
<p>当前机构：${orgaName}（${orgaId}）</p>
<p>统计方式：1 定制日期 2 机构 3 栏目 4 机构+日期 5 栏目+日期 6 机构+栏目 7 机构+栏目+日期</p>
<form action="${ctx}/report/statistiCustomMade/queryStatistiCustomMadeList" method="post" target="out">统计方式(1-7)<input name="way" value="1" size="12"> 开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 栏目类型ID<input name="columnTypes" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> 栏目ID<input name="columnIdStr" size="12"> <button>查询</button></form>
<form action="${ctx}/report/statistiCustomMade/exportStatistiCustomMade" method="post" target="out">统计方式(1-7)<input name="way" value="1" size="12"> 开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 栏目类型ID<input name="columnTypes" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> 栏目ID<input name="columnIdStr" size="12"> <button>导出</button></form>
<p><a href="${ctx}/report/statistiCustomMade/queryColumnTypeList" target="out">栏目类型</a></p>
<form action="${ctx}/report/statistiCustomMade/queryColumnList" method="post" target="out">栏目名<input name="name" size="12"> <button>栏目</button></form>
<form action="${ctx}/report/statistiCustomMade/queryColumnExtList" method="post" target="out">栏目名<input name="name" size="12"> <button>外部栏目</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
