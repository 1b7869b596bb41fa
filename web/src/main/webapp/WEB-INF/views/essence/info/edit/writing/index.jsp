<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资讯自写</title></head>
<body>
<h3>资讯自写</h3>
<p>超级管理员 ${superUser}　可用渠道 ${sendChannel}　默认渠道 ${defaultSendChannel}</p>
<p><a href="${ctx}/info/edit/write/importCus">导入客户</a>
  <a href="${ctx}/userDefaultChannel/queryUserDefaultChannel.do" target="out">查询默认渠道</a></p>
<form action="${ctx}/info/edit/upload/uploadFromFile" method="post" enctype="multipart/form-data" target="out">
  客户文件（.txt .xls .xlsx）<input type="file" name="file"> <button>读取客户号</button></form>
<form action="${ctx}/info/auditing/obtain/get" method="post" target="out">随机获取：类型（1 客户号 0 手机号）<input name="codeOrMobileType" value="1" size="2">
  个数<input name="params" value="10" size="5"> <button>获取</button></form>
<h4>新建（type 0）或修改被驳回的资讯（type 1 与 id）</h4>
<form action="${ctx}/info/edit/write/saveWriteInfo.do" method="post" target="out">
  type<input name="type" value="0" size="2"> id<input name="id" size="5"> 标题<input name="title">
  渠道<input name="sendChannel" value="1" size="5"> 策略<input name="strategyId" value="2" size="3"> 短信条数<input name="countSms" value="1" size="3"><br>
  内容<textarea name="content" rows="2" cols="50"></textarea> 短信内容<textarea name="selfWriteContent" rows="2" cols="50"></textarea><br>
  分组发送<input name="isGroupSend" value="0" size="2"> 分组ID<input name="groupId" size="8"> 分组人数<input name="cusSum" size="5">
  接收类型（1 客户号 0 手机号）<input name="auditType" value="1" size="2">
  来源（0 录入 1 登记 2 历史 3 随机 4 文件）<input name="sendCodeType" value="0" size="2"><br>
  接收人（逗号分隔）<input name="customerCode" size="60"> 文件sessionKey<input name="sessionKey" size="20"> 历史资讯ID<input name="historyInfoIds" size="8"><br>
  定时<input name="isTimeSend" value="0" size="2"> 发送时间<input name="sendTime" placeholder="yyyy-MM-dd HH:mm:ss"> <button>提交</button></form>
<form action="${ctx}/info/edit/write/update.do" method="post" target="out">修改：id<input name="id" size="5"> 标题<input name="title">
  内容<input name="content"> 短信内容<input name="selfWriteContent"> 渠道<input name="sendChannel" value="1" size="5">
  策略<input name="strategyId" value="2" size="3"> 分组发送<input name="isGroupSend" value="0" size="2"> 定时<input name="isTimeSend" value="0" size="2">
  <button>保存</button></form>
<form action="${ctx}/info/edit/write/delete.do" method="post" target="out">删除：id<input name="id" size="5"> <button>删除</button></form>
<h4>历史</h4>
<form action="${ctx}/info/edit/write/listHistoryWrite.do" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 审核状态<input name="verifyStatus" size="2">
  发送状态<input name="sendStatus" size="2"> 渠道<input name="sendChannel" size="5"> <button>查询</button></form>
<form action="${ctx}/info/edit/write/advanceSearch.do" method="post" target="out">高级搜索：开始<input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss">
  结束<input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss"> 机构<input name="orgaId" size="5"> 用户<input name="userId" size="5"> <button>搜索</button></form>
<form action="${ctx}/info/edit/write/queryInfoReceiveCode.do" method="post" target="out">接收人：资讯ID<input name="infoId" size="8"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
