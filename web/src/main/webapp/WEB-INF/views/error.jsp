<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>错误</title></head>
<body><h2>出错了</h2><p>${exception.message}</p><p>${url} ${datetime}</p>
<p><a href="javascript:history.back()">返回</a></p></body></html>
