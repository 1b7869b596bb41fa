<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>公告制作</title></head>
<body>
<h3>公告制作</h3>
<p><a href="${ctx}/lib/info/column/index">信息栏目管理</a>　<a href="${ctx}/lib/info/column/tree" target="out">栏目树</a></p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
