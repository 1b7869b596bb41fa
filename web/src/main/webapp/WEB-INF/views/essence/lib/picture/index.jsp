<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>图片库</title></head>
<body>
<h3>图片库</h3>
<p>查看 ${LOOK} 上传 ${UPLOAD} 修改 ${MODIFY} 删除 ${REMOVE} 移动 ${MOVE}　分组：新增 ${ADD_GROUP} 修改 ${MODIFY_GROUP} 删除 ${REMOVE_GROUP}</p>
<p><a href="${ctx}/lib/picture/group/all" target="out">全部分组</a></p>
<form action="${ctx}/lib/picture/page" method="post" target="out">分组ID<input name="groupId" size="5"> 第<input name="currentPage" value="1" size="3">页
  每页<input name="pageSize" value="10" size="3"> <button>图片列表</button></form>
<form action="${ctx}/lib/picture/upload" method="post" enctype="multipart/form-data" target="out">上传（jpg png gif bmp jpeg，500k 以内）：
  <input type="file" name="file"> 分组ID<input name="groupId" size="5"> <button>上传</button></form>
<form action="${ctx}/lib/picture/update" method="post" target="out">改名：id<input name="id" size="5"> 新名称<input name="fileName"> <button>修改</button></form>
<form action="${ctx}/lib/picture/transfer" method="post" target="out">移动：id（逗号分隔）<input name="id" size="10"> 到分组<input name="groupId" size="5"> <button>移动</button></form>
<form action="${ctx}/lib/picture/delete" method="post" target="out">删除：id（逗号分隔）<input name="id" size="10"> <button>删除</button></form>
<form action="${ctx}/lib/picture/group/add" method="post" target="out">新分组：名称<input name="name"> <button>新增</button></form>
<form action="${ctx}/lib/picture/group/update" method="post" target="out">改分组：id<input name="id" size="5"> 名称<input name="name"> <button>修改</button></form>
<form action="${ctx}/lib/picture/group/delete" method="post" target="out">删分组：id<input name="id" size="5"> <button>删除</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
