// Stand-in for WebObjects' WOSession: one visitor's session, kept in memory by WOApplication.
package com.webobjects.appserver;

import com.webobjects.eocontrol.EOEditingContext;

import java.util.UUID;

public class WOSession {

	private final String sessionID = UUID.randomUUID().toString().replace("-", "");
	private final EOEditingContext defaultEditingContext = new EOEditingContext();

	public String sessionID() {
		return sessionID;
	}

	public EOEditingContext defaultEditingContext() {
		return defaultEditingContext;
	}
}
