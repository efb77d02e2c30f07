/*
 * Text page view that lists the container's centered article children. The first article (index 0)
 * gets an h1 styled as h2, and the later ones get h2 styled as h3.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class ViewText extends ViewComponent {

	public ViewText(WOContext context) {
		super(context);
	}

	public NSArray<XTContainer> articles() {
		return Containers.children(container(), Containers.CLS_IS_ARTICLE, Containers.POS_IS_CENTER);
	}

	public String currentTitleElem() {
		return index == 0 ? "h1" : "h2";
	}

	public String currentTitleClass() {
		return "block-text-title " + (index == 0 ? "h2" : "h3");
	}

}
