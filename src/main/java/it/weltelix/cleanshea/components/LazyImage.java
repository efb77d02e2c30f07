/*
 * Builds the attributes of a lazily loaded image for its container: a source URL with an optional
 * maximum width, a title, and a CSS class that always ends in "lozad".
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.weltelix.cleanshea.utils.Multimedias;

public class LazyImage extends SubComponent {

	public LazyImage(WOContext context) {
		super(context);
	}

	public String src() {
		// A non-numeric maxwidth throws NumberFormatException; an unbound one passes null.
		Integer maxwidth = hasBinding("maxwidth") ? Integer.valueOf(stringValueForBinding("maxwidth")) : null;
		return Multimedias.src(container(), maxwidth);
	}

	public String className() {
		return (hasBinding("class") ? stringValueForBinding("class") + " " : "") + "lozad";
	}

	public String title() {
		return container().mainLanguageTitle().theContent();
	}

}
