/*
 * Turns an image container into a URL, or into a CSS background-image declaration. It takes the
 * container's main-language multimedia and asks it for a file URL at a given width and height,
 * both defaulting to 1024. The overloads fill in the missing sizes and then delegate to the
 * three-argument forms.
 */
package it.weltelix.cleanshea.utils;

import it.xplants.xtro.LocalizedMultimediaContent;
import it.xplants.xtro.XTContainer;
import it.xplants.xtro.appserver.tools.AppSupport;

/**
 * Funzioni di supporto per la gestione del contenuto multimediale.
 */
public class Multimedias {

	public static final int MAX_WIDTH = 1024;

	public static final int MAX_HEIGHT = 1024;

	public static String backgroundImage(XTContainer img) {
		return backgroundImage(img, MAX_WIDTH);
	}

	public static String backgroundImage(XTContainer img, Integer w) {
		return backgroundImage(img, w, MAX_HEIGHT);
	}

	public static String backgroundImage(XTContainer img, Integer w, Integer h) {
		String src = src(img, w, h);
		// Produces background-image:url(SRC); for a found image, or null so the caller can leave
		// the style out.
		return (src != null) ? "background-image:url(" + src + ");" : null;
	}

	public static String src(XTContainer img) {
		return src(img, MAX_WIDTH);
	}

	public static String src(XTContainer img, Integer w) {
		return src(img, w, MAX_HEIGHT);
	}

	public static String src(XTContainer img, Integer w, Integer h) {
		// A null or embedded container gives no URL, so only non-embedded containers are looked
		// up.
		if (img != null && !img.flagEmbed()) {
			// Passes the main language code as both arguments.
			LocalizedMultimediaContent multimedia = img.multimedia(AppSupport.MAIN_LANGUAGE_CODE, AppSupport.MAIN_LANGUAGE_CODE);
			return multimedia != null ? multimedia.theFileURL(w, h) : null;
		}
		return null;
	}

}
