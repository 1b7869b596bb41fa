<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>短信费用明细统计</title></head>
<body>
<h3>短信费用明细统计</h3>
<p>当前机构：${orgaName}（${orgaId}）</p>
<form action="${ctx}/report/costDetailReport/queryCostDetailReportList" method="post" target="out">开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 机构ID<input name="orgaId" value="${orgaId}" size="12"> 计费类型(1-7)<input name="billingType" size="12"> 通道ID<input name="channelStrs" size="12"> <button>查询</button></form>
<form action="${ctx}/report/costDetailReport/exportCostDetailReport" method="post" target="out">开始日期<input name="startDateStr" size="12"> 结束日期<input name="endDateStr" size="12"> 机构ID<input name="orgaId" value="${orgaId}" size="12"> 计费类型(1-7)<input name="billingType" size="12"> 通道ID<input name="channelStrs" size="12"> <button>导出</button></form>
<form action="${ctx}/report/costDetailReport/queryChannelList" method="post" target="out">合并玄武(1/0)<input name="isXuanWuMergeChannel" value="1" size="12"> <button>通道列表</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
