<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户分组</title></head>
<body>
<h3>客户分组</h3>
<p>机构 ${orgaName} (${orgaId}) | 数据范围 ${DATASCOPE} | 查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE} 移动 ${MOVE}
  删除组员 ${REMOVE_CUSTOMER} 新增组员 ${ADDCUSTOMER} 分享 ${SHARE} 复制 ${COPY}</p>
<p>多个 ID 以逗号分隔；分组ID -1 为未分组；batchType 0 为选中的客户，其他为全部符合条件的客户。</p>
<p><a href="${ctx}/customer/group/listGroup" target="out">我的分组</a> | <a href="${ctx}/customer/group/post/6" target="out">全部分组</a>
  | <a href="${ctx}/customer/group/listUserGroup.do" target="out">用户分组</a></p>
<form action="${ctx}/customer/group/post/1" method="post" target="out">新增：名称<input name="groupName">
  类型<select name="groupType"><option value="3">个人</option><option value="2">机构</option><option value="1">总部</option></select> <button>新增</button></form>
<form action="${ctx}/customer/group/post/2" method="post" target="out">修改：ID<input name="id" size="4"> 名称<input name="groupName"> <button>修改</button></form>
<form action="${ctx}/customer/group/post/3" method="post" target="out">删除：ID<input name="id" size="4"> 名称<input name="groupName"> <button>删除</button></form>
<form action="${ctx}/customer/group/post/14" method="post" target="out">分享：ID<input name="id" size="4"> 用户ID<input name="shareUserId"> <button>分享</button></form>
<form action="${ctx}/customer/group/addCustomer" method="post" target="out">新增组员：分组ID<input name="id" size="4"> 客户ID<input name="customerId"> <button>新增</button></form>
<form action="${ctx}/customer/group/batchDelete" method="post" target="out">删除组员：分组ID<input name="id" size="4"> 客户ID<input name="customerId">
  batchType<input name="batchType" value="0" size="2"> <button>删除</button></form>
<form action="${ctx}/customer/group/copyGroup" method="post" target="out">复制组员：来源分组<input name="groupId" size="4"> 目标分组<input name="targetGroupIds">
  客户ID<input name="customerId"> batchType<input name="batchType" value="0" size="2"> <button>复制</button></form>
<form action="${ctx}/customer/group/moveGroup" method="post" target="out">移动组员：来源分组<input name="groupId" size="4"> 当前分组<input name="nowId" size="4">
  目标分组<input name="id" size="4"> 客户ID<input name="customerId"> batchType<input name="batchType" value="0" size="2"> <button>移动</button></form>
<form action="${ctx}/customer/group/listGroupByOrgaAndUser" method="post" target="out">按机构和用户：用户ID<input name="userId" size="4">
  机构ID<input name="orgaIds"> <button>查询</button></form>
<form action="${ctx}/customer/group/listGroupByMoreOrgaAndUser" method="post" target="out">按多个机构或用户：用户ID<input name="userId" size="4">
  机构ID<input name="orgaIds"> <button>查询</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
