// Stand-in for WebObjects' WODirectAction: runs the method <name>Action of a request.
package com.webobjects.appserver;

import java.lang.reflect.InvocationTargetException;

public class WODirectAction {

	private final WORequest request;

	public WODirectAction(WORequest request) {
		this.request = request;
	}

	public WORequest request() {
		return request;
	}

	public WOContext context() {
		return request.context();
	}

	public WOSession session() {
		return context().session();
	}

	public WOSession existingSession() {
		return context().existingSession();
	}

	public WOComponent pageWithName(String name) {
		return WOApplication.application().pageWithName(name, context());
	}

	public WOActionResults performActionNamed(String name) throws Exception {
		try {
			return (WOActionResults) getClass().getMethod(name + "Action").invoke(this);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
