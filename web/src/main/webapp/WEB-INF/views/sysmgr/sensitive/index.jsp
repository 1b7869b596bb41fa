<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>敏感词管理</title></head>
<body>
<h3>敏感词管理</h3>
<p>敏感词：查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE} | 类型：查看 ${LOOK_CLASS} 新增 ${ADD_CLASS} 修改 ${MODIFY_CLASS} 删除 ${REMOVE_CLASS}</p>
<p>发送渠道：1 短信，2 微信，3 APP，4 邮件，5 PC（多个以逗号分隔）；处理级别：1 禁发，2 受控。</p>
<form action="${ctx}/sensitive/post/5" method="post" target="out">查询：内容<input name="content"> 页<input name="currentPage" value="1" size="3">
  每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/sensitive/post/1" method="post" target="out">新增：敏感词<input name="content" size="10"> 类型ID<input name="classifyId" size="3">
  渠道<input name="sendChannel" value="1" size="6"> 级别<input name="operationGrade" value="2" size="2"> 说明<input name="remark"> <button>新增</button></form>
<form action="${ctx}/sensitive/post/2" method="post" target="out">修改：ID<input name="id" size="4"> 敏感词<input name="content" size="10"> 类型ID<input name="classifyId" size="3">
  渠道<input name="sendChannel" value="1" size="6"> 级别<input name="operationGrade" value="2" size="2"> 说明<input name="remark"> <button>修改</button></form>
<form action="${ctx}/sensitive/post/3" method="post" target="out">删除：ID（多个以逗号分隔）<input name="id"> <button>删除</button></form>
<form action="${ctx}/sensitive/word/filter" method="post" target="out">检测文本中的敏感词：<input name="text" size="40"> 渠道<input name="sendChannels" size="6"> <button>检测</button></form>
<h4>敏感词类型</h4>
<p><a href="${ctx}/sysmgr/sensitiveClassify/sensitiveType.do" target="out">全部类型</a></p>
<form action="${ctx}/sysmgr/sensitiveClassify/list.do" method="post" target="out">查询：名称<input name="content"> 页<input name="currentPage" value="1" size="3">
  每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/sysmgr/sensitiveClassify/save.do" method="post" target="out">新增：名称<input name="sensitiveWordClassify"> <button>新增</button></form>
<form action="${ctx}/sysmgr/sensitiveClassify/update.do" method="post" target="out">修改：ID<input name="id" size="4"> 名称<input name="sensitiveWordClassify"> <button>修改</button></form>
<form action="${ctx}/sysmgr/sensitiveClassify/delete.do" method="post" target="out">删除：ID<input name="id" size="4"> <button>删除</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
