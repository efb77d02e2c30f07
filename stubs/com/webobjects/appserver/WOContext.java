// Stand-in for WebObjects' WOContext: one request's page and session.
package com.webobjects.appserver;

public class WOContext {

	private final WORequest request;
	private WOComponent page;
	private WOSession session;

	public WOContext(WORequest request) {
		this.request = request;
		request.setContext(this);
	}

	public WORequest request() {
		return request;
	}

	public WOComponent page() {
		return page;
	}

	void setPage(WOComponent page) {
		this.page = page;
	}

	/**
	 * Always false, unlike WebObjects, which reports HTTPS requests.
	 */
	public boolean secureMode() {
		return false;
	}

	public boolean hasSession() {
		return session != null;
	}

	/** The session named by the wosid form value or cookie, if the application knows it. */
	public WOSession existingSession() {
		if (session == null) {
			String id = request.stringFormValueForKey("wosid");
			session = WOApplication.application().restoreSession(id != null ? id : request.cookieValueForKey("wosid"));
		}
		return session;
	}

	public WOSession session() {
		if (existingSession() == null) {
			session = WOApplication.application().createSession();
		}
		return session;
	}
}
