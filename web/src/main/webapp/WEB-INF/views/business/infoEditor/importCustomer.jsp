<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入客户</title></head>
<body>
<h3>导入客户</h3>
<p>机构 ${orgaName}（${orgaId}）　可用渠道 ${sendChannel}</p>
<form action="${ctx}/info/edit/upload/uploadFromFile" method="post" enctype="multipart/form-data" target="out">
  客户文件（.txt .xls .xlsx）<input type="file" name="file"> <button>读取</button></form>
<p><a href="${ctx}/info/edit/write/index">返回资讯自写</a></p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
