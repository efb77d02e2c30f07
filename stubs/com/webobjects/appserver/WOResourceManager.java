// Stand-in for WebObjects' WOResourceManager: the web server resources, from src/main/webserver-resources.
package com.webobjects.appserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class WOResourceManager {

	static final String PREFIX = "/WebServerResources/";

	/**
	 * Framework and languages are ignored, unlike WebObjects.
	 */
	public String urlForResourceNamed(String name, String framework, List<String> languages, WORequest request) {
		return PREFIX + name;
	}

	/** The bytes of the resource at that URL path, or null. */
	byte[] bytesForResourcePath(String path) throws IOException {
		if (!path.startsWith(PREFIX) || path.contains("..")) return null;
		try (InputStream in = getClass().getResourceAsStream("/webserver-resources/" + path.substring(PREFIX.length()))) {
			return in != null ? in.readAllBytes() : null;
		}
	}
}
