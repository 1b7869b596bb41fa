<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>错误</title></head>
<body><h2>错误</h2><p>${msg}</p><p><a href="${pageContext.request.contextPath}/home/main">返回</a></p></body></html>
