<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统公告</title></head>
<body>
<h3>系统公告</h3>
<p>暂无公告。</p>
</body>
</html>
