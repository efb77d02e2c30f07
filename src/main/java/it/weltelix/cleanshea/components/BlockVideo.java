/*
 * Finds the block's first embed-type multimedia child and rewrites its main-language markup so a
 * lazy loader can fill in the source later.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockVideo extends SubComponent {

	public BlockVideo(WOContext context) {
		super(context);
	}

	public XTContainer article() {
		return tree().first(container(), Containers.CLS_IS_ARTICLE);
	}

	public XTContainer embed() {
		return tree().first(container(), Containers.CLS_IS_MULTIMEDIA, Containers.IS_EMBED);
	}

	private String lazyEmbedString;

	// Embed markup rewritten for lazy loading
	public String lazyEmbedString() {
		if (lazyEmbedString == null) {
			String content = embed().mainLanguageContent().theContent();
			// Every " src=" becomes a lozad class plus data-src, e.g. <iframe src="x"> becomes
			// <iframe class="lozad" data-src="x">; the result is kept after the first call.
			lazyEmbedString = content.replace(" src=", " class=\"lozad\" data-src=");
		}
		return lazyEmbedString;
	}

}
