<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>常用功能</title></head>
<body>
<h3>常用功能</h3>
<p><a href="${ctx}/userMenuNode/queryList" target="out">可选的菜单</a> | <a href="${ctx}/userMenuNode/querySelectList" target="out">已选的菜单</a></p>
<form action="${ctx}/userMenuNode/saveOrUpdate" method="post" target="out">保存：菜单ID（逗号分隔）<input name="ids" size="30"> <button>保存</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
