/*
 * Base class for full page views. It repeats SubComponent's session and cart lookups on top of
 * XTBaseComponent, and it lazily builds one ContainerNamed per instance for a fixed list of
 * container names in the page's editing context.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import er.extensions.foundation.ERXArrayUtilities;

import it.xplants.xtro.XTOrder;
import it.xplants.xtro.XTOrderLine;
import it.xplants.xtro.extensions.XTBaseComponent;
import it.weltelix.cleanshea.Session;
import it.weltelix.cleanshea.utils.ContainerNamed;

public abstract class ViewComponent extends XTBaseComponent {

	private ContainerNamed named;

	public ViewComponent(WOContext context) {
		super(context);
	}

	@Override
	public Session currentSession() {
		return hasSession() ? (Session) session() : null;
	}

	@Override
	public XTOrder currentCart() {
		return currentSession() != null ? currentSession().xtro().currentCart() : null;
	}

	@Override
	public XTOrderLine currentOrderLine() {
		return currentCart() != null ? ERXArrayUtilities.firstObject(currentCart().orderLines()) : null;
	}

	@Override
	public int currentCartCount() {
		return currentOrderLine() != null ? currentOrderLine().theQuantity().intValue() : 0;
	}

	public ContainerNamed named() {
		if (named == null) {
			// SubComponent.named reads this object through the page's "named" key. SiteNavbar
			// relies on "accedi", "profilo" and "carrello" being in this list.
			named = new ContainerNamed(editingContext(), "cleanshea700ml", "accedi",
					"registrati", "profilo", "carrello",
					"cassa", "privacy", "footer");
		}
		return named;
	}

}
