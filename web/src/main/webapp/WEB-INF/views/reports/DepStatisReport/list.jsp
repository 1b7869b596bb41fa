<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机构短信统计</title></head>
<body>
<h3>机构短信统计</h3>
<form action="${ctx}/report/DepStatisReport/queryDepStatisReportList" method="post" target="out">开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> 机构ID<input name="orgaId" size="12"> 按来源(1/0)<input name="smsFromType" value="0" size="12"> 通道ID<input name="channelStr" size="12"> <button>查询</button></form>
<form action="${ctx}/report/DepStatisReport/exportDepStatisReport" method="post" target="out">开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> 机构ID<input name="orgaId" size="12"> 按来源(1/0)<input name="smsFromType" value="0" size="12"> 通道ID<input name="channelStr" size="12"> <button>导出</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
