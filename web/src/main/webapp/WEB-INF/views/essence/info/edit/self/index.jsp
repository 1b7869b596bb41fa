<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资讯自编（栏目资讯）</title></head>
<body>
<h3>资讯自编（栏目资讯）</h3>
<p>新增权限 ${ADD}　超级管理员 ${superUser}　用户渠道 ${userChannel}　可用渠道 ${sendChannel}　默认渠道 ${defaultSendChannel}</p>
<p><a href="${ctx}/lib/info/column/tree?available=1" target="out">栏目树</a>
  <a href="${ctx}/userDefaultChannel/queryUserDefaultChannel.do" target="out">查询默认渠道</a></p>
<form action="${ctx}/userDefaultChannel/updateUserDefaultChannel.do" method="post" target="out">默认渠道<input name="defaultChannel" value="1" size="5"> <button>设为默认</button></form>
<h4>新建（type 0）或修改被驳回的资讯（type 1 与 id）</h4>
<form action="${ctx}/info/edit/create/self/add" method="post" target="out">
  type<input name="type" value="0" size="2"> id<input name="id" size="5"> 栏目ID<input name="columnId" size="5">
  标题<input name="title"> 渠道<input name="sendChannel" value="1" size="5"> 策略<input name="strategyId" value="2" size="3">
  股票代码<input name="stockCode" size="8"> 短信条数<input name="countSms" value="1" size="3"><br>
  内容<textarea name="content" rows="2" cols="50"></textarea> 短信内容<textarea name="infoSelfContent" rows="2" cols="50"></textarea><br>
  定时<input name="isTimerSend" value="0" size="2"> 发送时间<input name="sendTime" placeholder="yyyy-MM-dd HH:mm:ss"> <button>提交</button></form>
<h4>我的栏目资讯</h4>
<form action="${ctx}/info/edit/create/self/search" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 栏目ID<input name="columnId" size="5">
  近三月<input name="isSearch" value="0" size="2"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
