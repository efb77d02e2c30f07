/*
 * Lists the article children of the block's container as tabs, marking the first tab's link and
 * panel as active.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockTabs extends SubComponent {

	public BlockTabs(WOContext context) {
		super(context);
	}

	public NSArray<XTContainer> items() {
		return tree().children(container(), Containers.CLS_IS_ARTICLE);
	}

	public String currentLinkClass() {
		// Only index 0 gets " active", so the first tab starts selected.
		return "block-tabs-link" + (this.index == 0 ? " active" : "");
	}

	public String currentItemClass() {
		return "block-tabs-item" + (this.index == 0 ? " active" : "");
	}

}
