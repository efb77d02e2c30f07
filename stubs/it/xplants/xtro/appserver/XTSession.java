// Stand-in for the it.xplants content framework's XTSession: the logged-in user and, through xtro(),
// the current cart, kept only while the application's e-commerce module is on.
package it.xplants.xtro.appserver;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOSession;

import it.xplants.xtro.XTOrder;
import it.xplants.xtro.XTUser;

public class XTSession extends WOSession {

	private XTOrder currentCart;
	private XTUser loggedUser;

	public XTSession xtro() {
		return this;
	}

	public XTOrder currentCart() {
		return ((XTApplication) WOApplication.application()).enabledModuleEcommerce() ? currentCart : null;
	}

	public void setCurrentCart(XTOrder cart) {
		currentCart = cart;
	}

	public XTUser loggedUser() {
		return loggedUser;
	}

	public void setLoggedUser(XTUser user) {
		loggedUser = user;
	}
}
