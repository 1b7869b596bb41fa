<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>自写资讯审核</title></head>
<body>
<h3>自写资讯审核</h3>
<p>待审核 ${countWaitWrite}　已审核 ${countAuditedWrite}</p>
<p><a href="${ctx}/system/message/auditMessage/listWaitAuditCount.do" target="out">各类待审核数</a>
  <a href="${ctx}/system/message/auditMessage/queryNopassCount.do" target="out">我的未通过数</a></p>
<form action="${ctx}/info/write/audit/listWaitingAudit.do" method="post" target="out">待审核：第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 历史（searchType 1）<input name="searchType" size="2"> <button>查询</button></form>
<form action="${ctx}/info/write/audit/listAudited.do" method="post" target="out">已审核：第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 审核状态<input name="verifyStatus" size="2"> <button>查询</button></form>
<form action="${ctx}/info/write/audit/audit.do" method="post" target="out">审核：资讯ID<input name="infoId" size="8"> 结果（1 通过 0 不通过）<input name="auditStatus" value="1" size="2">
  意见<input name="auditMessage"> <button>审核</button></form>
<form action="${ctx}/info/write/audit/batchAudit.do" method="post" target="out">批量通过：ID（逗号分隔）<input name="ids"> <button>批量审核</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
