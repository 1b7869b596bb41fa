// send(f) of the strategy pages: posts a form of the page and shows the JSON answer in its <pre id="out">.
// A page whose <pre id="out"> carries data-post-type="ajax" sends it along as postType, so that a refused call answers JSON too.
function send(f) {
  var out = document.getElementById("out");
  out.textContent = "...";
  var body = new URLSearchParams(new FormData(f));
  var postType = out.getAttribute("data-post-type");
  if (postType) { body.append("postType", postType); }
  fetch(f.action, {method: "POST", credentials: "same-origin", body: body})
    .then(function (r) { return r.text(); })
    .then(function (t) { try { t = JSON.stringify(JSON.parse(t), null, 1); } catch (e) {} out.textContent = t; })
    .catch(function (e) { out.textContent = String(e); });
  return false;
}
