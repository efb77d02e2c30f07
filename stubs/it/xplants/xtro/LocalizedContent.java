// Stand-in for the it.xplants content framework's localized text of a container (title, subtitle, content).
package it.xplants.xtro;

public class LocalizedContent {

	private final String theContent;

	public LocalizedContent(String theContent) {
		this.theContent = theContent;
	}

	public String theContent() {
		return theContent;
	}
}
