<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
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
<form id="portraitForm" method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/home/upload/userHeadPortrait">
  <input type="file" name="userHeadPortrait"> <button type="submit">上传</button> <span id="portraitMsg"></span>
</form>
<h3>个人资料</h3>
<form id="userInfoForm" method="post" action="${pageContext.request.contextPath}/home/modify/userInfo">
  <c:set var="u" value="${currentUserObj.user}"/>
  姓名 <input name="name" value="${u.name}">
  性别 <select name="sex"><option value="0">男</option><option value="1" ${u.sex == 1 ? 'selected' : ''}>女</option></select>
  电话 <input name="tel" value="${u.tel}"> 手机 <input name="mobile" value="${u.mobile}">
  邮箱 <input name="email" value="${u.email}"> 备注 <input name="remark" value="${u.remark}">
  <input type="hidden" name="photoUrl" value="${u.photoUrl}">
  <button type="submit">保存</button>
</form>
<script>
// the uploaded picture's path goes with the details form, which stores it as the user's head portrait
document.getElementById('portraitForm').onsubmit = function (ev) {
  ev.preventDefault();
  fetch(this.action, {method: 'POST', body: new FormData(this), credentials: 'same-origin'})
    .then(function (r) { return r.json(); })
    .then(function (resp) {
      document.getElementById('portraitMsg').textContent = resp.message || '';
      if (resp.code === 0) {
        document.getElementById('userInfoForm').photoUrl.value = JSON.parse(resp.result).photoSuffix;
      }
    });
};
</script>
</body>
</html>
