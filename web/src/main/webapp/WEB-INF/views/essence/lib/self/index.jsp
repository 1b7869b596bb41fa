<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>内容库（自有资讯库）</title></head>
<body>
<h3>内容库（自有资讯库）</h3>
<p>查看 ${LOOK}　栏目：新增 ${ADD_C} 修改 ${MODIFY_C} 删除 ${REMOVE_C}　资讯：新增 ${ADD_I} 修改 ${MODIFY_I} 删除 ${REMOVE_I}</p>
<h4>栏目</h4>
<form action="${ctx}/lib/column/self/mainPage.do" method="post" target="out">栏目树：父节点ID<input name="id" size="5"> <button>展开</button></form>
<form action="${ctx}/lib/column/self/save.do" method="post" target="out">新增：名称<input name="columnName"> 描述<input name="columnDesc">
  状态<input name="columnStatus" value="1" size="2"> 类型（0 总部 1 机构）<input name="columnType" value="0" size="2"> 父栏目<input name="parentId" value="1" size="5"> <button>新增</button></form>
<form action="${ctx}/lib/column/self/update.do" method="post" target="out">修改：id<input name="id" size="5"> 名称<input name="columnName"> 描述<input name="columnDesc">
  状态<input name="columnStatus" value="1" size="2"> 类型<input name="columnType" value="0" size="2"> 父栏目<input name="parentId" value="1" size="5"> <button>修改</button></form>
<form action="${ctx}/lib/column/self/modify.do" method="post" target="out">查看：id<input name="id" size="5"> <button>查看</button></form>
<form action="${ctx}/lib/column/self/delete.do" method="post" target="out">删除：id<input name="id" size="5"> <button>删除</button></form>
<h4>资讯</h4>
<form action="${ctx}/lib/info/self/listSelfInfo.do" method="post" target="out">栏目ID<input name="columnId" value="1" size="5">
  第<input name="currentPage" value="1" size="3">页 每页<input name="pageSize" value="10" size="3"> 关键字<input name="keyWord"> <button>资讯列表</button></form>
<form action="${ctx}/lib/info/self/save.do" method="post" target="out">保存（无 id 为新增）：id<input name="id" size="5"> 栏目ID<input name="columnId" value="1" size="5">
  标题<input name="title"><br>内容<textarea name="content" rows="2" cols="50"></textarea> 纯文本<textarea name="contentTxt" rows="2" cols="50"></textarea> <button>保存</button></form>
<form action="${ctx}/lib/info/self/find.do" method="post" target="out">查看：id<input name="id" size="5"> <button>查看</button></form>
<form action="${ctx}/lib/info/self/delete.do" method="post" target="out">删除：id<input name="id" size="5"> <button>删除</button></form>
<form action="${ctx}/lib/info/self/editdown.do" method="post" target="out">下载图片：路径<input name="downPath" size="40"> <button>下载</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
