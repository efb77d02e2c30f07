/*
 * Cart page view. It finds and caches the first centered block child of the page container whose
 * direct action name is "BlockProduct". If the lookup returns null, it is repeated on the next
 * call.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class ViewCart extends ViewComponent {

	private XTContainer blockProduct;

	public ViewCart(WOContext context) {
		super(context);
	}

	public XTContainer blockProduct() {
		if (blockProduct == null) {
			blockProduct = Containers.first(container(), Containers.CLS_IS_BLOCK, Containers.POS_IS_CENTER, XTContainer.THE_DIRECT_ACTION_NAME.is("BlockProduct"));
		}
		return blockProduct;
	}

}
