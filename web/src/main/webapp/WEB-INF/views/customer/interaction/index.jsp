<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>互动管理</title></head>
<body>
<h3>互动管理</h3>
<p>查看 ${LOOK} 回复 ${REPLY}</p>
<h4>上行记录</h4>
<form action="${ctx}/interaction/page" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 手机号<input name="mobile" size="11"> 内容<input name="content">
  开始<input name="startTime" size="10" placeholder="yyyy-MM-dd"> 结束<input name="endTime" size="10"> <button>查询</button></form>
<form action="${ctx}/interaction/export" method="post" target="out">导出：列<input name="exportIndex" value="3,5,6">
  开始<input name="startTime" size="10" placeholder="yyyy-MM-dd"> 结束<input name="endTime" size="10"> ID<input name="id"> <button>导出</button></form>
<h4>互动记录</h4>
<p><a href="${ctx}/interaction1/count" target="out">今日与总计</a></p>
<form action="${ctx}/interaction1/page" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 手机号<input name="mobile" size="11">
  开始<input name="startTime" size="10" placeholder="yyyy-MM-dd"> 结束<input name="endTime" size="10"> <button>查询</button></form>
<form action="${ctx}/interaction1/reply" method="post" target="out">回复：手机号<input name="mobile" size="11">
  内容<input name="replyContent"> <button>回复</button></form>
<form action="${ctx}/interaction1/export" method="post" target="out">导出：列<input name="exportIndex" value="1,2,3,4,5"> <button>导出</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
