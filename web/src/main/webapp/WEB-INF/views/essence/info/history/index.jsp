<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>历史资讯</title></head>
<body>
<h3>历史资讯</h3>
<p>用户 ${USER_ID}　可用渠道 ${sendChannel}　栏目资讯：查看 ${LOOK_INFOEDITSELF} 修改 ${MODIFY_INFOEDITSELF} 删除 ${REMOVE_INFOEDITSELF}
  自写资讯：查看 ${LOOK_INFOSELFWRITE} 修改 ${MODIFY_INFOSELFWRITE} 删除 ${REMOVE_INFOSELFWRITE}　附件资讯：查看 ${LOOK_INFOFILE} 删除 ${REMOVE_INFOFILE}</p>
<p><a href="${ctx}/info/edit/history/custom">客户明细页</a></p>
<h4>栏目资讯</h4>
<form action="${ctx}/info/edit/history/page" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 审核状态<input name="verifyStatus" size="2">
  发送状态<input name="sendStatus" size="2"> 渠道<input name="sendChannel" size="5"> 机构<input name="orgaId" size="5"> 用户<input name="userId" size="5">
  开始<input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss"> 结束<input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss"> <button>查询</button></form>
<form action="${ctx}/info/edit/history/export" method="post" target="out">导出：关键字<input name="keyWord"> <button>导出</button></form>
<form action="${ctx}/info/edit/history/detail" method="post" target="out">详情：id<input name="id" size="8"> <button>查看</button></form>
<form action="${ctx}/info/edit/history/update" method="post" target="out">修改：id<input name="id" size="8"> 栏目ID<input name="columnId" size="5">
  标题<input name="title"> 内容<input name="content"> 短信内容<input name="infoSelfContent"> 渠道<input name="sendChannel" value="1" size="5">
  策略<input name="strategyId" value="2" size="3"> <button>保存</button></form>
<form action="${ctx}/info/edit/history/delete" method="post" target="out">删除：id<input name="id" size="8"> <button>删除</button></form>
<h4>附件资讯</h4>
<form action="${ctx}/info/file/history/page" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 审核状态<input name="verifyStatus" size="2"> 发送状态<input name="sendStatus" size="2"> <button>查询</button></form>
<form action="${ctx}/info/file/history/delete" method="post" target="out">删除：id<input name="id" size="8"> <button>删除</button></form>
<h4>历史发送记录</h4>
<form action="${ctx}/info/edit/historySend/page" method="post" target="out">第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 手机号<input name="mobile" size="11"> 客户号<input name="customerCode" size="8">
  开始<input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss"> 结束<input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss"> <button>查询</button></form>
<form action="${ctx}/info/edit/historySend/advancedSearch" method="post" target="out">高级查询：内容<input name="content"> 渠道<input name="sendChannel" size="5">
  状态<input name="sendStatusHis" size="2"> 运营商<input name="carrierMark" size="5"> <button>查询</button></form>
<form action="${ctx}/info/edit/historySend/searchByCustomerCode" method="post" target="out">按客户：客户号<input name="customerCode" size="8"> 客户ID<input name="customerId" size="5">
  开始<input name="startTime" placeholder="yyyy-MM-dd"> 结束<input name="endTime" placeholder="yyyy-MM-dd"> <button>查询</button></form>
<form action="${ctx}/info/edit/historySend/querySendObject" method="post" target="out">发送对象：记录ID（逗号分隔）<input name="smsInfoIds"> <button>查询</button></form>
<form action="${ctx}/info/edit/historySend/export" method="post" target="out">导出（结果见消息中心）：开始<input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss">
  结束<input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss"> <button>导出</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
