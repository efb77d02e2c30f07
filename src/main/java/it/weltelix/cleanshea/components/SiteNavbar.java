/*
 * Builds the CSS classes and item lists for the site navigation bar, in both desktop and mobile
 * forms. The section and icon lists come from one ContainerTree rooted at the site, built lazily.
 * The template sets currentContainer and currentSubContainer as it iterates. The setters for those
 * fields fire the flush hooks, which clear the cached link classes so that each item gets its own
 * classes.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXQ;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.ContainerTree;
import it.weltelix.cleanshea.utils.Containers;

public class SiteNavbar extends SubComponent {

	private ContainerTree navTree;
	private String currentLinkClass;
	private String currentSubLinkClass;
	private String currentLinkMobileClass;
	private String currentSubLinkMobileClass;
	private String accediLinkMobileClass;
	private String profiloLinkMobileClass;
	private String carrelloLinkMobileClass;

	public SiteNavbar(WOContext context) {
		super(context);
	}

	public String cls() {
		// The bar is positioned absolute only when the page container's direct action is
		// "viewSection". Any other action, including null, yields "static", because equals is
		// called on the literal.
		final boolean isAbsolute = "viewSection".equals(container().theDirectAction());
		return "site-navbar " + (isAbsolute ? "absolute" : "static");
	}

	public ContainerTree navTree() {
		if (navTree == null) {
			// The tree is built once per component instance and shared by items, currentItems and
			// currentIcon. The three qualifiers are handed unchanged to ContainerTree.
			navTree = new ContainerTree(site(),
					ERXQ.and(Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER),
					ERXQ.and(Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER),
					ERXQ.and(Containers.CLS_IS_MULTIMEDIA, Containers.POS_IS_CENTER));
		}
		return navTree;
	}

	public NSArray<XTContainer> items() {
		// Returns the top-level section entries directly under the site.
		return navTree().children(site(), Containers.CLS_IS_SECTION);
	}

	public NSArray<XTContainer> currentItems() {
		// Returns the sub-sections of the item being rendered, so currentContainer must already be
		// set by the iteration.
		return navTree().children(currentContainer(), Containers.CLS_IS_SECTION);
	}

	public XTContainer currentIcon() {
		// Returns the first multimedia child of the current sub-item, or whatever
		// ContainerTree.first yields when there is none.
		return navTree().first(currentSubContainer(), Containers.CLS_IS_MULTIMEDIA);
	}

	public String currentLinkClass() {
		// The value is cached per current item, and flushCurrentContainer resets it when the
		// iteration moves on.
		if (currentLinkClass == null) {
			// A container named "acquista" renders as a button and never gets the selected suffix.
			// Every other item gets the menu-link classes, plus " selected" when it is on the
			// current path.
			final boolean isAcquista = "acquista".equals(currentContainer().theName());
			currentLinkClass = isAcquista ? "site-navbar-menu-link-btn btn" : "site-navbar-menu-link trxclr" + selectedClass(currentContainer());
		}
		return currentLinkClass;
	}

	public String currentSubLinkClass() {
		if (currentSubLinkClass == null) {
			currentSubLinkClass = "site-navbar-submenu-link trxclr" + selectedClass(currentSubContainer());
		}
		return currentSubLinkClass;
	}

	public String currentLinkMobileClass() {
		if (currentLinkMobileClass == null) {
			currentLinkMobileClass = "a-level-1" + selectedClass(currentContainer());
		}
		return currentLinkMobileClass;
	}

	public String currentSubLinkMobileClass() {
		if (currentSubLinkMobileClass == null) {
			currentSubLinkMobileClass = "a-level-2" + selectedClass(currentSubContainer());
		}
		return currentSubLinkMobileClass;
	}

	public String accediLinkMobileClass() {
		if (accediLinkMobileClass == null) {
			// The accedi, profilo and carrello classes do not depend on the iteration. They are
			// never flushed, so they are computed once per component.
			accediLinkMobileClass = "a-level-1" + selectedClass(named().get("accedi"));
		}
		return accediLinkMobileClass;
	}

	public String profiloLinkMobileClass() {
		if (profiloLinkMobileClass == null) {
			profiloLinkMobileClass = "a-level-1" + selectedClass(named().get("profilo"));
		}
		return profiloLinkMobileClass;
	}

	public String carrelloLinkMobileClass() {
		if (carrelloLinkMobileClass == null) {
			carrelloLinkMobileClass = "a-level-1" + selectedClass(named().get("carrello"));
		}
		return carrelloLinkMobileClass;
	}

	private String selectedClass(final XTContainer c) {
		// The leading space lets the result be appended directly. For example, "a-level-1" becomes
		// "a-level-1 selected" when c appears in the page container's thePath, and stays
		// "a-level-1" otherwise.
		return container().thePath().contains(c) ? " selected" : "";
	}

	@Override
	protected void flushCurrentContainer() {
		// Clears only the top-level caches, before the super hook, so the next getter recomputes
		// for the new item. The sub-level caches are left untouched.
		currentLinkClass = null;
		currentLinkMobileClass = null;
		super.flushCurrentContainer();
	}

	@Override
	protected void flushCurrentSubContainer() {
		// Clears only the sub-level caches, so a new sub-item does not reuse its predecessor's
		// selected state.
		currentSubLinkClass = null;
		currentSubLinkMobileClass = null;
		super.flushCurrentSubContainer();
	}

}
