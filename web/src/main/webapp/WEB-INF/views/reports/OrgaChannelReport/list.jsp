<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机构通道用量统计</title></head>
<body>
<h3>机构通道用量统计</h3>
<form action="${ctx}/report/OrgaChannelReport/queryOrgaChannelReportList" method="post" target="out">开始日期<input name="dataDayStart" size="12"> 结束日期<input name="dataDayEnd" size="12"> 机构ID<input name="orgaIds" size="12"> 只看计费成功(1/0)<input name="ifSucc" value="0" size="12"> <button>查询</button></form>
<p><a href="${ctx}/report/OrgaChannelReport/queryParentChnlList" target="out">通道列表</a></p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
