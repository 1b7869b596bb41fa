<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>附件资讯</title></head>
<body>
<h3>附件资讯</h3>
<p>可用渠道 ${sendChannel}　超级管理员 ${superUser}</p>
<form action="${ctx}/info/fileInfo/file/uploadFile" method="post" enctype="multipart/form-data" target="out">
  Excel 文件（第一列手机号，第二列内容）<input type="file" name="fileList" multiple> <button>上传</button></form>
<form action="${ctx}/info/fileInfo/file/createAndSave" method="post" enctype="multipart/form-data" target="out">
  新建：标题<input name="title"> 审核身份<input name="auditType" value="0" size="2"> 文件<input type="file" name="fileList" multiple> <button>上传并提交</button></form>
<form action="${ctx}/info/fileInfo/file/create" method="post" target="out">
  新建（已上传的文件）：标题<input name="title"> 审核身份<input name="auditType" value="0" size="2"> 总条数<input name="totalSendNum" size="5"><br>
  文件名<input name="ftpFileList[0].fileName"> 路径<input name="ftpFileList[0].filePath" value="/INFO_FILE">
  原名<input name="ftpFileList[0].origFileName"> 条数<input name="ftpFileList[0].dataNum" size="5"> <button>提交</button></form>
<form action="${ctx}/info/fileInfo/file/downloadFile" method="get" target="out">
  下载：路径<input name="filePath" value="/INFO_FILE"> 文件名<input name="fileName"> <button>下载</button></form>
<iframe name="out" width="100%" height="300"></iframe>
</body>
</html>
