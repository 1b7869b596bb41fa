<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>外部内容库</title></head>
<body>
<h3>外部内容库</h3>
<p>查看 ${LOOK}</p>
<form action="${ctx}/lib/info/ext/mainPage.do" method="post" target="out">栏目树：节点ID<input name="id" size="8"> <button>展开</button></form>
<form action="${ctx}/lib/info/ext/listExtInfo.do" method="post" target="out">栏目ID<input name="columnId" size="8">
  第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3"> 关键字（空则只看今天）<input name="keyWord"> <button>资讯列表</button></form>
<form action="${ctx}/lib/info/ext/gradeSearch.do" method="post" target="out">高级搜索：栏目名<input name="columnName"> 内容<input name="content">
  股票代码<input name="shareCode" size="8"> 开始<input name="startDate" placeholder="yyyy-MM-dd"> 结束<input name="endDate" placeholder="yyyy-MM-dd">
  第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3"> <button>搜索</button></form>
<form action="${ctx}/lib/info/ext/findExtInfo.do" method="post" target="out">详情：id<input name="id" size="8"> <button>查看</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
