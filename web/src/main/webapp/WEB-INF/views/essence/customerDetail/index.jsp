<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资讯客户明细</title></head>
<body>
<h3>资讯客户明细</h3>
<p>资讯 ${id}（类型 ${infoType}）：接收人 ${countVo.total}　黑名单：短信 ${countVo.messageCount} 微信 ${countVo.wechatCount}
  邮件 ${countVo.emailCount} PC ${countVo.pcCount} APP ${countVo.appCount}</p>
<form action="${ctx}/customerDetail/getInfoCustomerPage" method="post" target="out">资讯ID<input name="id" value="${id}" size="8">
  类型（1 栏目 2 自写）<input name="infoType" value="${infoType}" size="2"> 第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> <button>客户列表</button></form>
<form action="${ctx}/customerDetail/index" method="get">资讯ID<input name="id" size="8"> 类型<input name="infoType" value="2" size="2"> <button>打开</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
