<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>历史记录</title></head>
<body>
<h3>历史记录</h3>
<p>发送渠道：${sendChannel}</p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
