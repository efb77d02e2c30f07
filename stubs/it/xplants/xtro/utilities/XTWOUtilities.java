// Stand-in for the it.xplants content framework's XTWOUtilities: the address the visitor used.
package it.xplants.xtro.utilities;

import com.webobjects.appserver.WORequest;

public class XTWOUtilities {

	public static String protocol(WORequest request) {
		return "https".equals(request.headerForKey("x-forwarded-proto")) ? "https://" : "http://";
	}

	public static String host(WORequest request) {
		return request.headerForKey("host");
	}
}
