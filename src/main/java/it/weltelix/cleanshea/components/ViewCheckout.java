/*
 * Checkout view. showCheckout requires both a cart and a user, and amount renders the
 * VAT-inclusive total with two decimals, for example 12.5 becomes "12.50".
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTOrderLine;

public class ViewCheckout extends ViewComponent {

	public XTOrderLine orderLine;

	public ViewCheckout(WOContext context) {
		super(context);
	}

	public boolean showCheckout() {
		return currentCart() != null && user() != null;
	}

	public String amount() {
		return currentCart().theTotalWithVat().setScale(2).toString();
	}

}
