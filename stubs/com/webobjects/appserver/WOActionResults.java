// Stand-in for WebObjects' WOActionResults: what an action answers.
package com.webobjects.appserver;

public interface WOActionResults {

	WOResponse generateResponse();
}
