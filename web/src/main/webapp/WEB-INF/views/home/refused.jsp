<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>拒绝访问</title></head>
<body><h2>您没有权限访问</h2><p><a href="${pageContext.request.contextPath}/home/main">返回</a></p></body></html>
