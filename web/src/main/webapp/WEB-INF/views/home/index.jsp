<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>首页</title></head>
<body>
<h2>欢迎 ${currentUserObj.user.loginName}</h2>
<p>我的客户: 全部 ${myCustomer.allCustomerCount}, 交易 ${myCustomer.tradeCustomerCount}, 新增 ${myCustomer.newCustomerCount}</p>
<p>
<a href="${pageContext.request.contextPath}/home/getCountSendStatusNum">发送状态统计</a> |
<a href="${pageContext.request.contextPath}/home/getCountSendTypeNum">发送类型统计</a> |
<a href="${pageContext.request.contextPath}/home/getCountSendCost">发送费用</a> |
<a href="${pageContext.request.contextPath}/home/getCountSendCostByType">按类型费用</a> |
<a href="${pageContext.request.contextPath}/home/getOrgaBudgetData">预算</a> |
<a href="${pageContext.request.contextPath}/home/userDetail">个人信息</a>
</p>
<h3>修改密码</h3>
<form method="post" action="${pageContext.request.contextPath}/home/modify/password">
  <input type="hidden" name="loginName" value="${currentUserObj.user.loginName}">
  原密码 <input type="password" name="oldPassword"> 新密码 <input type="password" name="newPassword">
  确认 <input type="password" name="newPasswordRepeat">
  <button type="submit">保存</button>
</form>
<h3>上传头像</h3>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/home/upload/userHeadPortrait">
  <input type="file" name="userHeadPortrait"> <button type="submit">上传</button>
</form>
</body>
</html>
