// Stand-in for Project Wonder's ERXBrowserFactory.
package er.extensions.appserver;

import com.webobjects.appserver.WORequest;

public class ERXBrowserFactory {

	private static final ERXBrowserFactory FACTORY = new ERXBrowserFactory();

	public static ERXBrowserFactory factory() {
		return FACTORY;
	}

	public ERXBrowser browserMatchingRequest(WORequest request) {
		return new ERXBrowser(request.headerForKey("user-agent"));
	}
}
