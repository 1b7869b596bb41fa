<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>接口短信统计</title></head>
<body>
<h3>接口短信统计</h3>
<form action="${ctx}/report/InterReport/queryInterReportList" method="post" target="out">开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> <button>查询</button></form>
<form action="${ctx}/report/InterReport/exportInterReport" method="post" target="out">开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> <button>导出</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
