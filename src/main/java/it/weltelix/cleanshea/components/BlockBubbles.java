/*
 * Lists the article children of the block's container and, for each one the template visits,
 * builds its CSS classes and picks its first multimedia child.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockBubbles extends SubComponent {

	public BlockBubbles(WOContext context) {
		super(context);
	}

	public NSArray<XTContainer> items() {
		return tree().children(container(), Containers.CLS_IS_ARTICLE);
	}

	public String currentItemClass() {
		// Odd index values add " reversed": index 0 gets none and index 1 gets it, so the layout
		// alternates from item to item.
		return "block-bubbles-item flexbart" + (this.index % 2 == 1 ? " reversed" : "") + " reveal";
	}

	public XTContainer currentImage() {
		return tree().first(currentContainer(), Containers.CLS_IS_MULTIMEDIA);
	}

}
