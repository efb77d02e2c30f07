// Stand-in for WebObjects' WORequest: method, headers and form values from the query and an urlencoded body.
package com.webobjects.appserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WORequest {

	private final String method;
	private final String uri;
	private final Map<String, String> headers = new HashMap<>();
	private final Map<String, String> formValues = new HashMap<>();
	private WOContext context;

	public WORequest(String method, String uri, Map<String, String> headers, String body) {
		this.method = method;
		this.uri = uri;
		headers.forEach((k, v) -> this.headers.put(k.toLowerCase(), v));
		int q = uri.indexOf('?');
		if (q >= 0) addFormValues(uri.substring(q + 1));
		// The body is always read as urlencoded pairs, so a multipart form yields no usable values
		// here, while WebObjects decodes multipart form data too.
		if (body != null) addFormValues(body);
	}

	private void addFormValues(String encoded) {
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) continue;
			String[] kv = pair.split("=", 2);
			formValues.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	public String method() {
		return method;
	}

	public String uri() {
		return uri;
	}

	public String headerForKey(String key) {
		return headers.get(key.toLowerCase());
	}

	public String stringFormValueForKey(String key) {
		return formValues.get(key);
	}

	public String cookieValueForKey(String name) {
		String cookies = headerForKey("cookie");
		if (cookies != null) {
			for (String cookie : cookies.split(";")) {
				String[] kv = cookie.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) return kv[1];
			}
		}
		return null;
	}

	public WOContext context() {
		return context;
	}

	void setContext(WOContext context) {
		this.context = context;
	}
}
