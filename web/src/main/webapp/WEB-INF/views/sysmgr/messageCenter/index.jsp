<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息中心</title></head>
<body>
<h3>消息中心</h3>
<p>当前用户 ${loginName}</p>
<form action="${ctx}/messageCenter/save" method="post" target="out">发送：收件人ID（逗号分隔）<input name="receiver" size="10">
  标题<input name="title" size="20"> 内容<input name="content" size="40"> <button>发送</button></form>
<form action="${ctx}/messageCenter/getSendListByPage" method="post" target="out">发件箱：页<input name="currentPage" value="1" size="3">
  每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/messageCenter/findSendMessage" method="post" target="out">查看发出的消息：ID<input name="id" size="6"> <button>查看</button></form>
<form action="${ctx}/messageCenter/deleteSendMessage" method="post" target="out">删除发出的消息：ID（逗号分隔）<input name="ids"> <button>删除</button></form>
<form action="${ctx}/messageCenter/getReceiverListByPage" method="post" target="out">收件箱：页<input name="currentPage" value="1" size="3">
  每页<input name="pageSize" value="10" size="3"> <button>查询</button></form>
<form action="${ctx}/messageCenter/findReceiverMessage" method="post" target="out">阅读收到的消息：ID<input name="id" size="6"> <button>阅读</button></form>
<form action="${ctx}/messageCenter/deleteReceiverMessage" method="post" target="out">删除收到的消息：ID（逗号分隔）<input name="ids"> <button>删除</button></form>
<form action="${ctx}/messageCenter/countMessageCenterUnReadingByDown" method="post" target="out">未读的下行消息 <button>统计</button></form>
<form action="${ctx}/messageCenter/selectUsers" method="post" target="out">选择收件人 <button>选择</button></form>
<form action="${ctx}/file/downloadForMessage" method="get" target="out">下载消息中的文件：消息ID<input name="messageId" size="6">
  路径分隔符<input name="splitstr" size="4"> 名称分隔符<input name="show" value="@@" size="4"> <button>下载</button></form>
<p><a href="${ctx}/user/findByStatusAndName?name=" target="out">可选的收件人</a></p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
