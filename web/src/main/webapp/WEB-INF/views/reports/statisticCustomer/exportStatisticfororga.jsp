<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户统计</title></head>
<body>
<h3>客户统计</h3>
<p>${list.dateStr}</p>
<table border="1">
  <tr><th>机构名称</th><th>机构编码</th><th>用户</th><th>客户分组</th><th>客户数量</th><th>短信</th><th>微信</th><th>APP</th><th>邮件</th><th>PC</th></tr>
  <c:forEach items="${list.list}" var="r">
  <tr><td>${r.orgaName}</td><td>${r.orgaCode}</td><td>${r.userName}</td><td>${r.cusGroupName}</td><td>${r.cusSum}</td>
    <td>${r.noteSum}</td><td>${r.weChatSum}</td><td>${r.appSum}</td><td>${r.emailSum}</td><td>${r.pcSum}</td></tr>
  </c:forEach>
</table>
</body>
</html>
