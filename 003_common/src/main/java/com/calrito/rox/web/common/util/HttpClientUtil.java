/*
 * Subclass of HttpClient that adds nothing beyond passing the URI to its constructor.
 */
package com.calrito.rox.web.common.util;

import com.calrito.multichannel.http.HttpClient;

/**
 *	扩展原有httpClient的工具类
 */
public class HttpClientUtil extends HttpClient {

	public HttpClientUtil(String uri) {
		super(uri);
	} 
	 
}
