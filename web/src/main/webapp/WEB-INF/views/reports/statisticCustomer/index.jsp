<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户统计</title></head>
<body>
<h3>客户统计</h3>
<p>当前机构：${orgaName}（${orgaId}）</p>
<p>统计方式：1 机构 2 负责人 3 分组 4 机构+分组 5 负责人+分组 6 渠道 7 机构+渠道 8 负责人+渠道 9 渠道+分组 10 机构+分组+渠道 11 负责人+分组+渠道</p>
<form action="${ctx}/report/statistiCustomer/queryStatistiCustomerList" method="post" target="out">统计方式(1-11)<input name="way" value="1" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> 用户ID<input name="userIds" size="12"> 分组ID<input name="groupIds" size="12"> 渠道(1短信2微信3APP4邮件5PC)<input name="channelTypeIds" size="12"> <button>查询</button></form>
<form action="${ctx}/report/statistiCustomer/export1" method="post" target="out">统计方式(1-11)<input name="way" value="1" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> 用户ID<input name="userIds" size="12"> 分组ID<input name="groupIds" size="12"> 渠道(1短信2微信3APP4邮件5PC)<input name="channelTypeIds" size="12"> <button>导出</button></form>
<form action="${ctx}/report/statistiCustomer/export" method="post" target="out">统计方式(1-5)<input name="way" value="1" size="12"> 机构ID<input name="orgaIds" value="${orgaId}" size="12"> 用户ID<input name="userIds" size="12"> 分组ID<input name="groupIds" size="12"> 方式<input name="operationMode" size="12"> <button>打印页</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
