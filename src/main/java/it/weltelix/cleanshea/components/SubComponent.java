/*
 * Base class for page fragments that take their data from the enclosing page instead of from
 * bindings. The site, user, languageCode, localizer, tree and named values are read by key from
 * context().page() on first use and then cached, while container comes from the "container"
 * binding. The cart accessors walk from the session through xtro to the cart and then to its first
 * order line. currentContainer and currentSubContainer are iteration variables whose setters call
 * flush hooks, which subclasses override to drop their derived caches.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOCookie;
import com.webobjects.appserver.WORequest;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.components.ERXComponent;
import er.extensions.foundation.ERXArrayUtilities;
import er.extensions.localization.ERXLocalizer;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.XTOrder;
import it.xplants.xtro.XTOrderLine;
import it.xplants.xtro.XTUser;
import it.xplants.xtro.appserver.interfaces.XTBasicInterface;
import it.weltelix.cleanshea.Session;
import it.weltelix.cleanshea.utils.ContainerNamed;
import it.weltelix.cleanshea.utils.ContainerTree;

public abstract class SubComponent extends ERXComponent implements XTBasicInterface {

	private XTContainer container;
	private XTContainer site;
	private XTUser user;
	private String languageCode;
	private ERXLocalizer localizer;
	private ContainerTree tree;
	private ContainerNamed named;
	private XTContainer currentContainer;
	private XTContainer currentSubContainer;
	public int index;

	public SubComponent(WOContext context) {
		super(context);
	}

	@Override
	public boolean synchronizesVariablesWithBindings() {
		// Escludo dalla sincronizzazione con le associazioni tutte le variabili
		// metodo di scambio alternativo ai binding cablato dentro le componenti xtro
		return false;
	}

	@Override
	public WORequest request() {
		return context().request();
	}

	@Override
	public Session currentSession() {
		// Checks hasSession so that a fragment never creates a session just to read the cart; it
		// returns null instead.
		return hasSession() ? (Session) session() : null;
	}

	@Override
	public XTOrder currentCart() {
		return currentSession() != null ? currentSession().xtro().currentCart() : null;
	}

	@Override
	public XTOrderLine currentOrderLine() {
		// Only the first order line is considered, and firstObject yields null for an empty cart.
		return currentCart() != null ? ERXArrayUtilities.firstObject(currentCart().orderLines()) : null;
	}

	@Override
	public int currentCartCount() {
		// The count is the first line's quantity. It is 0 when there is no session, no cart or no
		// line.
		return currentOrderLine() != null ? currentOrderLine().theQuantity().intValue() : 0;
	}

	public XTContainer container() {
		if (container == null) {
			// Only a non-null value is cached, so a null binding is read again on every call.
			container = (XTContainer) valueForBinding("container");
		}
		return container;
	}

	public EOEditingContext editingContext() {
		// Depends on the container binding being set.
		return container().editingContext();
	}

	public XTContainer site() {
		if (site == null) {
			// The page must expose a "site" key holding an XTContainer, or the cast fails. The
			// value is then kept for the component's lifetime.
			site = (XTContainer) context().page().valueForKey("site");
		}
		return site;
	}

	@Override
	public XTUser user() {
		if (user == null) {
			user = (XTUser) context().page().valueForKey("user");
		}
		return user;
	}

	@Override
	public String languageCode() {
		if (languageCode == null) {
			languageCode = (String) context().page().valueForKey("languageCode");
		}
		return languageCode;
	}

	@Override
	public ERXLocalizer localizer() {
		if (localizer == null) {
			localizer = (ERXLocalizer) context().page().valueForKey("localizer");
		}
		return localizer;
	}

	public ContainerTree tree() {
		if (tree == null) {
			tree = (ContainerTree) context().page().valueForKey("tree");
		}
		return tree;
	}

	public ContainerNamed named() {
		if (named == null) {
			named = (ContainerNamed) context().page().valueForKey("named");
		}
		return named;
	}

	public XTContainer currentContainer() {
		return currentContainer;
	}

	public void setCurrentContainer(XTContainer currentContainer) {
		this.currentContainer = currentContainer;
		// The field is assigned before the hook runs, so overridden flushes and later getters see
		// the new value.
		flushCurrentContainer();
	}

	/**
	 * No-op by default; subclasses override it to clear values derived from currentContainer.
	 */
	protected void flushCurrentContainer() {}

	public XTContainer currentSubContainer() {
		return currentSubContainer;
	}

	public void setCurrentSubContainer(XTContainer currentSubContainer) {
		this.currentSubContainer = currentSubContainer;
		flushCurrentSubContainer();
	}

	protected void flushCurrentSubContainer() {}

	/* Settatori necessari per compilare */

	@Override
	public void addCookie(WOCookie cookie) {}

	/**
	 * The interface requires these setters, and here every one of them ignores its argument.
	 */
	@Override
	public void setUser(XTUser user) {}

	@Override
	public void setLanguageCode(String l) {}

	@Override
	public void setContainer(XTContainer c) {}

	@Override
	public NSMutableArray<String> errorStrings() {
		// Callers always get null here, as they also do from userDictionary.
		return null;
	}

	@Override
	public void setEditingContext(EOEditingContext ec) {}

	@Override
	public NSMutableDictionary<String, Object> userDictionary() {
		return null;
	}

}
