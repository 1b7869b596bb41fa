<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h1>登录</h1>
<form id="loginForm">
  <p>用户名 <input name="loginName" id="loginName"></p>
  <p>密码 <input type="password" id="password"></p>
  <p>验证码 <input name="verifyCode" id="verifyCode" size="6">
     <img id="vc" src="${pageContext.request.contextPath}/login/getVerifyCode" alt="验证码"
          onclick="this.src='${pageContext.request.contextPath}/login/getVerifyCode?'+Date.now()"></p>
  <p><button type="submit">登录</button> <span id="msg"></span></p>
</form>
<!-- code 2: the password has expired or was reset; it is changed here before the next login -->
<form id="passwordForm" hidden>
  <p>请修改密码后重新登录</p>
  <p>原密码 <input type="password" name="oldPassword"> 新密码 <input type="password" name="newPassword">
     确认 <input type="password" name="newPasswordRepeat"></p>
  <p><button type="submit">修改密码</button> <span id="passwordMsg"></span></p>
</form>
<script>
var modulus = BigInt('0x${modulus}'), exponent = BigInt('0x${exponent}');
// RSA with PKCS#1 v1.5 padding over the public key the server published; the result is sent as hex.
function encrypt(text) {
  var msg = new TextEncoder().encode(text), k = (modulus.toString(16).length + 1) >> 1;
  var block = new Uint8Array(k), pad = new Uint8Array(k - msg.length - 3);
  crypto.getRandomValues(pad);
  for (var i = 0; i < pad.length; i++) { while (pad[i] === 0) pad[i] = (Math.random() * 255 + 1) | 0; }
  block[1] = 2; block.set(pad, 2); block.set(msg, pad.length + 3);
  var m = BigInt('0x' + Array.from(block, function (b) { return b.toString(16).padStart(2, '0'); }).join(''));
  var r = 1n, b = m % modulus, e = exponent;
  while (e > 0n) { if (e & 1n) r = r * b % modulus; b = b * b % modulus; e >>= 1n; }
  return r.toString(16);
}
document.getElementById('loginForm').onsubmit = function (ev) {
  ev.preventDefault();
  var body = new URLSearchParams();
  body.append('loginName', document.getElementById('loginName').value);
  body.append('password', encrypt(document.getElementById('password').value));
  body.append('verifyCode', document.getElementById('verifyCode').value);
  fetch('${pageContext.request.contextPath}/login/loginSubmit', {method: 'POST', body: body, credentials: 'same-origin'})
    .then(function (r) { return r.json(); })
    .then(function (resp) {
      if (resp.code === 0) {
        var kv = resp.message.split('-');
        sessionStorage.setItem('tokenKey', kv[0]); sessionStorage.setItem('token', kv[1]);
        location.href = '${pageContext.request.contextPath}/home/main';
      } else if (resp.code === 2) {
        document.getElementById('passwordForm').hidden = false;
        document.getElementById('vc').click();
      } else {
        document.getElementById('msg').textContent = resp.code + ' ' + (resp.message || '');
        document.getElementById('vc').click();
      }
    });
};
document.getElementById('passwordForm').onsubmit = function (ev) {
  ev.preventDefault();
  var body = new URLSearchParams(new FormData(this));
  body.append('loginName', document.getElementById('loginName').value);
  fetch('${pageContext.request.contextPath}/home/modify/password',
        {method: 'POST', body: body, credentials: 'same-origin', headers: {'X-Requested-With': 'XMLHttpRequest'}})
    .then(function (r) { return r.json(); })
    .then(function (resp) {
      if (resp.code === 0) {
        document.getElementById('passwordForm').hidden = true;
        document.getElementById('msg').textContent = '密码已修改，请重新登录';
      } else {
        document.getElementById('passwordMsg').textContent = resp.message || '';
      }
    });
};
</script>
</body>
</html>
