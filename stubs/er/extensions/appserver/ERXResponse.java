// Stand-in for Project Wonder's ERXResponse.
package er.extensions.appserver;

import com.webobjects.appserver.WOResponse;

public class ERXResponse extends WOResponse {

	public ERXResponse(int status) {
		setStatus(status);
	}

	public ERXResponse(String content) {
		appendContentString(content);
	}

	public ERXResponse(String content, int status) {
		this(content);
		setStatus(status);
	}
}
