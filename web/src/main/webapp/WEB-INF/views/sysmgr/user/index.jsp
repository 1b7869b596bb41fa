<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户管理</title></head>
<body>
<h3>用户管理</h3>
<p>查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE}</p>
<p>ID 可写数字或 USER_n / ORGA_n；电子邮件只写 @ 前的部分；密码 12 到 20 个字符，修改时写 ****** 保留原密码。</p>
<p><a href="${ctx}/user/tree?includeUser=true" target="out">用户树</a> | <a href="${ctx}/user/tree?includeUser=true&amp;open=1" target="out">全部展开</a>
  | <a href="${ctx}/user/treeStatus?includeUser=true&amp;open=1" target="out">可用用户树</a> | <a href="${ctx}/user/json/1" target="out">全部机构和用户</a>
  | <a href="${ctx}/user/post/6" target="out">全部用户</a></p>
<form action="${ctx}/user/post/0" method="post" target="out">详情：ID<input name="id" size="6"> <button>查看</button></form>
<form action="${ctx}/user/post/1" method="post" target="out">新增：登录名<input name="loginName" size="10"> 姓名<input name="name" size="8">
  密码<input name="password" type="password" size="10"> 手机<input name="mobile" size="11"> 邮件<input name="email" size="8">
  机构ID<input name="orgaId" size="6"> 角色ID<input name="roleId" size="3"> 上级用户ID<input name="pUserId" size="6"> 备用审核人ID<input name="auditUserId" size="6">
  性别<select name="sex"><option value="1">男</option><option value="0">女</option></select>
  电话<input name="tel" size="10"> 备注<input name="remark" size="10"> <button>新增</button></form>
<form action="${ctx}/user/post/2" method="post" target="out">修改：ID<input name="id" size="6"> 登录名<input name="loginName" size="10"> 姓名<input name="name" size="8">
  密码<input name="password" value="******" size="10"> 手机<input name="mobile" size="11"> 邮件<input name="email" size="8">
  机构ID<input name="orgaId" size="6"> 角色ID<input name="roleId" size="3"> 上级用户ID<input name="pUserId" size="6"> 备用审核人ID<input name="auditUserId" size="6">
  可用<select name="available"><option value="1">是</option><option value="0">否</option></select> <button>修改</button></form>
<form action="${ctx}/user/post/3" method="post" target="out">删除：ID<input name="id" size="6"> 姓名<input name="name" size="8"> <button>删除</button></form>
<form action="${ctx}/user/post/4" method="post" target="out">按姓名搜索（数据范围内）：<input name="name"> <button>搜索</button></form>
<form action="${ctx}/user/findByName" method="post" target="out">按姓名搜索（全部）：<input name="name"> <button>搜索</button></form>
<form action="${ctx}/user/queryUser.do" method="post" target="out">查询：机构ID<input name="orgaId" size="4"> 姓名<input name="userName" size="8">
  登录名<input name="loginName" size="8"> 角色ID<input name="roleId" size="3"> 手机<input name="phoneNo" size="11"> <button>查询</button></form>
<form action="${ctx}/user/findByStatus" method="post" target="out">按状态：状态<input name="status" value="1" size="2"> 姓名<input name="name" size="8"> <button>查询</button></form>
<form action="${ctx}/user/findByStatusAndName" method="post" target="out">可用用户按姓名：<input name="name" size="8"> <button>查询</button></form>
<form action="${ctx}/user/listSpareAuditUsers.do" method="post" target="out">备用审核人：姓名<input name="name" size="8"> <button>查询</button></form>
<form action="${ctx}/user/load/organization/" method="post" target="out" onsubmit="this.action='${ctx}/user/load/organization/' + this.orga.value">
  机构的用户：机构ID<input name="orga" size="6"> <button>查询</button></form>
<form action="${ctx}/user/load/organization/all/" method="post" target="out" onsubmit="this.action='${ctx}/user/load/organization/all/' + this.orga.value">
  机构及下级机构的用户：机构ID<input name="orga" size="6"> <button>查询</button></form>
<form action="${ctx}/user/load/loadUsersByOrgaIdAndStatus/" method="post" target="out" onsubmit="this.action='${ctx}/user/load/loadUsersByOrgaIdAndStatus/' + this.orga.value">
  机构的用户按状态：机构ID（逗号分隔）<input name="orga" size="8"> 状态<input name="status" value="1" size="2"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
