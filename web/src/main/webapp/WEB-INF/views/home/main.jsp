<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>主页</title></head>
<body>
<p><img src="${photoUrl}" alt="头像" height="40"> ${sessionScope.currentUser.user.loginName}
  <c:if test="${not empty messageCount}">| 未读消息 ${messageCount}</c:if>
  <c:if test="${showWarning == 2}">| 预算警告</c:if>
  | <a href="${pageContext.request.contextPath}/home/index" target="content">首页</a>
  | <a href="${pageContext.request.contextPath}/home/logOut">退出</a></p>
<table><tr>
  <td valign="top" id="menus"><ul>${menus}</ul></td>
  <td valign="top"><iframe name="content" src="${pageContext.request.contextPath}/home/index" width="1000" height="700"></iframe></td>
</tr></table>
<script>
// the menu entries carry their page in data-target: open it in the content frame
document.querySelectorAll('#menus a[data-target]').forEach(function (a) {
  var t = a.getAttribute('data-target');
  a.href = '${pageContext.request.contextPath}' + (t.charAt(0) === '/' ? t : '/' + t);
  a.target = 'content';
});
</script>
</body>
</html>
