// Small replacement for the maker's library class HttpClient, written from its callers
// (HttpClientUtil, SendUtils, SendConsumer, TestSend): posts an HttpPack as JSON to the SMS
// gateway at the given URI and returns the state the gateway answers (0 on success), or -1 when
// the gateway can't be reached or answers no number.
package com.calrito.multichannel.http;

import com.alibaba.fastjson.JSON;
import com.calrito.multichannel.userinterface.pack.HttpPack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** HTTP client of the SMS gateway. */
public class HttpClient {
	private final String uri;

	public HttpClient(String uri) {
		this.uri = uri;
	}

	public Short send(HttpPack httpPack) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(JSON.toJSONString(httpPack).getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[256];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
			}
			return Short.valueOf(new String(body.toByteArray(), StandardCharsets.UTF_8).trim());
		} catch (Exception e) {
			return (short) -1;
		}
	}
}
