// Stand-in for the it.xplants content framework's LocalizedMultimediaContent: the file of an image,
// a web server resource here.
package it.xplants.xtro;

import com.webobjects.appserver.WOApplication;

public class LocalizedMultimediaContent {

	private final String file;

	public LocalizedMultimediaContent(String file) {
		this.file = file;
	}

	/** The largest size wanted; this stand-in has no image server and serves the file as it is. */
	public String theFileURL(Integer width, Integer height) {
		return WOApplication.application().resourceManager().urlForResourceNamed(file, null, null, null);
	}
}
