/*
 * Subclass of HttpClient that only passes its URI to the parent constructor.
 */
package com.calrito.rox.web.business.essence.util;

import com.calrito.multichannel.http.HttpClient;

public class HttpClientUtil extends HttpClient{

	public HttpClientUtil(String uri) {
		super(uri);
	}

}
