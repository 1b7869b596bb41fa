// show(url, box) of the monitor pages: loads a JSON call of the page and shows its result as a table in the element box
// (or the message when code is not 0).
function esc(v) { var d = document.createElement("div"); d.textContent = String(v); return d.innerHTML; }
function show(url, box) {
  var el = document.getElementById(box);
  el.textContent = "...";
  fetch(url, {credentials: "same-origin"}).then(function (r) { return r.json(); }).then(function (resp) {
    if (resp.code !== 0) { el.textContent = resp.code + " " + (resp.message || ""); return; }
    var rows = resp.result;
    if (rows && !Array.isArray(rows)) { rows = rows.nodeInfoList || rows.allData || (rows.cData && rows.cData.list) || [rows]; }
    if (!rows || rows.length === 0) { el.textContent = "无数据"; return; }
    var keys = Object.keys(rows[0]), html = "<table border=\"1\"><tr>";
    keys.forEach(function (k) { html += "<th>" + esc(k) + "</th>"; });
    html += "</tr>";
    rows.forEach(function (row) {
      html += "<tr>";
      keys.forEach(function (k) { var v = row[k]; html += "<td>" + esc(v !== null && typeof v === "object" ? JSON.stringify(v) : v) + "</td>"; });
      html += "</tr>";
    });
    el.innerHTML = html + "</table>";
  }).catch(function (e) { el.textContent = String(e); });
}
