// Stand-in for Project Wonder's ERXBrowser: what the user agent says of itself.
package er.extensions.appserver;

public class ERXBrowser {

	private final String userAgent;

	ERXBrowser(String userAgent) {
		this.userAgent = userAgent != null ? userAgent.toLowerCase() : "";
	}

	public boolean isRobot() {
		return userAgent.matches(".*(bot|crawl|spider|slurp).*");
	}
}
