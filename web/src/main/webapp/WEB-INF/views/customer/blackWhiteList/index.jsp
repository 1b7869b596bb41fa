<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>黑白名单</title></head>
<body>
<h3>黑白名单</h3>
<p>黑名单：查看 ${LOOK_0} 新增 ${ADD_0} 修改 ${MODIFY_0} 取消 ${CANCEL_0} | 白名单：查看 ${LOOK_1} 新增 ${ADD_1} 修改 ${MODIFY_1} 取消 ${CANCEL_1}</p>
<p>渠道（sendChannel）以逗号分隔，1 为短信；type 1 按手机号，2 按客户号；postType 0 按手机号，1 按客户号，2 按 ID。</p>
<c:forEach var="l" items="黑名单,白名单" varStatus="s">
  <c:set var="w" value="${s.index == 0 ? 'black' : 'white'}"/>
  <h4>${l}</h4>
  <form action="${ctx}/blackWhiteList/post/${w}/5" method="post" target="out">分页：第<input name="currentPage" value="1" size="3">页
    每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> 渠道<input name="sendChannel" size="4">
    开始<input name="startTime" size="10" placeholder="yyyy-MM-dd"> 结束<input name="endTime" size="10"> <button>查询</button></form>
  <form action="${ctx}/blackWhiteList/post/${w}/1" method="post" target="out">新增：type<input name="type" value="1" size="2">
    手机号<input name="mobile"> 客户号<input name="customerCode"> 渠道<input name="sendChannel" value="1" size="4"> 备注<input name="remark"> <button>新增</button></form>
  <form action="${ctx}/blackWhiteList/post/${w}/2" method="post" target="out">修改：ID<input name="id" size="4"> 渠道<input name="sendChannel" size="4">
    备注<input name="remark"> <button>修改</button></form>
  <form action="${ctx}/blackWhiteList/cancel/${w}" method="post" target="out">取消：postType<input name="postType" value="2" size="2">
    ID<input name="id" size="6"> 手机号<input name="mobile"> 客户号<input name="customerCode"> 渠道<input name="sendChannel" value="1" size="4">
    备注<input name="remark"> <button>取消</button></form>
  <form action="${ctx}/blackWhiteList/load/log" method="post" target="out">处理日志：ID<input name="id" size="4">
    <input type="hidden" name="tab" value="${s.index}"> <button>查看</button></form>
</c:forEach>
<form action="${ctx}/blackWhiteList/upload" method="post" enctype="multipart/form-data" target="out">从文件读取号码：
  <input type="file" name="file"> type<input name="type" value="1" size="2"> <button>上传</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
