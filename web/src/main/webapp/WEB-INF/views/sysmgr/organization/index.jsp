<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机构管理</title></head>
<body>
<h3>机构管理</h3>
<p>查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE}</p>
<p>ID 可写数字或 ORGA_n；ID 留空为新增；阈值为预算的百分比，多个以逗号分隔；通知方式 0 短信和邮件，1 短信，2 邮件。</p>
<p><a href="${ctx}/organization/tree" target="out">机构树</a> | <a href="${ctx}/organization/tree?open=1" target="out">全部展开</a>
  | <a href="${ctx}/organization/treeByStatus?open=1" target="out">使用中的机构</a></p>
<form action="${ctx}/organization/load" method="post" target="out">查看：ID<input name="id" size="6"> <button>查看</button></form>
<form action="${ctx}/organization/upsert" method="post" target="out">新增或修改：ID<input name="id" size="6"> 名称<input name="orgaName" size="10">
  编码<input name="orgaCode" size="6"> 上级ID<input name="parentOrgaId" size="6"> 状态<select name="status"><option value="1">使用中</option><option value="0">停用</option></select>
  预算<input name="budgetMoney" size="8"> 临时预算<input name="tempBudget" size="8"> 临时预算ID<input name="tempBudgetId" size="4"><br>
  预警阈值<input name="orgaThreshold" value="60,90,100" size="8"> 停发阈值<input name="stopSendThreshold" value="100" size="4">
  通知人<input name="noticName" size="6"> 手机<input name="noticePhone" size="11"> 邮箱<input name="noticeEmail" size="12">
  方式<input name="noticeType" value="0" size="2"> 领导<input name="noticeLeaderName" size="6"> 手机<input name="noticeLeaderPhone" size="11">
  邮箱<input name="noticeLeaderEmail" size="12"> 方式<input name="noticeLeaderType" value="0" size="2"> 备注<input name="remark" size="10"> <button>保存</button></form>
<form action="${ctx}/organization/del" method="post" target="out">删除：ID<input name="id" size="6"> <button>删除</button></form>
<form action="${ctx}/organization/likeOrgaName" method="post" target="out">按名称搜索：<input name="name"> <button>搜索</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
