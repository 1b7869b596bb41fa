<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户浏览</title></head>
<body>
<h3>客户浏览</h3>
<p>用户 ${userId} | 机构 ${orgaName} (${orgaId}) | 查看 ${LOOK} 新增 ${ADD} 修改 ${MODIFY} 删除 ${REMOVE} 导出 ${EXPORT}
  导入 ${IMPORT} 发送 ${SEND} 批量设置 ${SETTING} 移交 ${TRANSFER}</p>
<p>结果显示在页面下方。id 可写多个，以逗号分隔；batchType 0 为选中的客户，其他为全部符合条件的客户。</p>
<form action="${ctx}/customer/view/post/5" method="post" target="out">分页：
  第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3">
  关键字<input name="keyWord"> 分组ID<input name="groupId" size="4"> <button>查询</button></form>
<form action="${ctx}/customer/view/post/0" method="post" target="out">详情：id<input name="id" size="6"> <button>查看</button></form>
<form action="${ctx}/customer/view/save" method="post" target="out">新增：姓名<input name="name"> 客户号<input name="code" size="8">
  手机<input name="bindingMobile" size="11"> 身份证<input name="idCard"> 资金账号<input name="capitalAccount" size="8">
  邮件<input name="bindingEmail"> 电话<input name="tel" size="8"> 客户类型<input name="customerType" size="2">
  开户时间<input name="accountCreateDate" placeholder="yyyy-MM-dd HH:mm:ss"> 地址<input name="address"> 备注<input name="remark">
  <button>保存</button></form>
<form action="${ctx}/customer/view/post/2" method="post" target="out">修改：id<input name="id" size="6"> 手机<input name="bindingMobile" size="11">
  屏蔽渠道<input name="shieldStatus" size="6"> 手机标识<input name="mobileFlag" size="2"> 备注<input name="remark"> <button>修改</button></form>
<form action="${ctx}/customer/view/post/3" method="post" target="out">删除：id<input name="id"> batchType<input name="batchType" value="0" size="2"> <button>删除</button></form>
<form action="${ctx}/customer/view/post/11" method="post" target="out">批量设置：id<input name="id"> 客户标识<input name="customerSymbol" size="2">
  batchType<input name="batchType" value="0" size="2"> <button>设置</button></form>
<form action="${ctx}/customer/view/post/12" method="post" target="out">移交：id<input name="id"> 目标用户ID<input name="transferUserId" size="4">
  batchType<input name="batchType" value="0" size="2"> <button>移交</button></form>
<form action="${ctx}/customer/view/post/8" method="post" target="out">导出：id<input name="id"> 导出列<input name="exportIndex" value="1,2,3,4,5,6,7,8,9">
  batchType<input name="batchType" value="0" size="2"> <button>导出</button></form>
<form action="${ctx}/customer/view/post/10" method="post" enctype="multipart/form-data" target="out">检查导入文件：<input type="file" name="file"> <button>上传</button></form>
<form action="${ctx}/customer/view/post/7" method="post" enctype="multipart/form-data" target="out">导入：<input type="file" name="file"> <button>导入</button></form>
<form action="${ctx}/customer/view/post/9" method="post" target="out"><button>下载导入模板</button></form>
<form action="${ctx}/customer/view/post/13" method="post" target="out"><button>发送资讯</button></form>
<form action="${ctx}/customer/view/find" method="post" target="out">按手机号查找：<input name="mobiles"> <button>查找</button></form>
<form action="${ctx}/customer/view/importForCustomer" method="post" target="out">从登记资料导入：类型<select name="codeOrMobileType">
  <option value="1">客户号</option><option value="0">手机号</option></select> 分组ID<input name="groupId" size="4"> <button>导入</button></form>
<p><a href="${ctx}/customer/view/queryHaveCustomerAuthUsers.do" target="out">有客户浏览权限的用户</a></p>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
