// Stand-in for WebObjects' WOResponse: status, headers and text content.
package com.webobjects.appserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class WOResponse implements WOActionResults {

	private int status = 200;
	private final Map<String, String> headers = new LinkedHashMap<>();
	private final StringBuilder content = new StringBuilder();

	public WOResponse() {
		setHeader("text/html; charset=utf-8", "Content-Type");
	}

	public int status() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setHeader(String value, String key) {
		headers.put(key, value);
	}

	public String headerForKey(String key) {
		return headers.get(key);
	}

	public Map<String, String> headers() {
		return headers;
	}

	public void appendContentString(String s) {
		content.append(s);
	}

	public void setContent(String s) {
		content.setLength(0);
		content.append(s);
	}

	public String contentString() {
		return content.toString();
	}

	@Override
	public WOResponse generateResponse() {
		return this;
	}
}
