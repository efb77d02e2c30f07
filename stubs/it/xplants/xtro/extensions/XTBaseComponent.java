// Stand-in for the it.xplants content framework's XTBaseComponent: a page, handed its container, user,
// language and editing context by XTDirectAction.
package it.xplants.xtro.extensions;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOCookie;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.components.ERXComponent;
import er.extensions.localization.ERXLocalizer;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.XTUser;
import it.xplants.xtro.appserver.XTSession;
import it.xplants.xtro.appserver.interfaces.XTBasicInterface;

public class XTBaseComponent extends ERXComponent implements XTBasicInterface {

	private XTContainer container;
	private XTUser user;
	private String languageCode;
	private EOEditingContext editingContext;
	private final NSMutableArray<String> errorStrings = new NSMutableArray<String>();
	private final NSMutableDictionary<String, Object> userDictionary = new NSMutableDictionary<String, Object>();
	public XTContainer currentContainer;
	public int index;

	public XTBaseComponent(WOContext context) {
		super(context);
	}

	public XTContainer container() {
		return container;
	}

	@Override
	public void setContainer(XTContainer container) {
		this.container = container;
	}

	/** The root of the container's path. */
	public XTContainer site() {
		return container().thePath().get(0);
	}

	@Override
	public XTUser user() {
		return user;
	}

	@Override
	public void setUser(XTUser user) {
		this.user = user;
	}

	@Override
	public String languageCode() {
		return languageCode;
	}

	@Override
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/** None in this stand-in: the templates hold their own texts. */
	@Override
	public ERXLocalizer localizer() {
		return null;
	}

	public EOEditingContext editingContext() {
		return editingContext;
	}

	@Override
	public void setEditingContext(EOEditingContext ec) {
		editingContext = ec;
	}

	public XTContainer currentContainer() {
		return currentContainer;
	}

	@Override
	public XTSession currentSession() {
		return hasSession() ? (XTSession) session() : null;
	}

	/** Cookies other than the session's are not written by this stand-in. */
	@Override
	public void addCookie(WOCookie cookie) {}

	@Override
	public NSMutableArray<String> errorStrings() {
		return errorStrings;
	}

	@Override
	public NSMutableDictionary<String, Object> userDictionary() {
		return userDictionary;
	}
}
