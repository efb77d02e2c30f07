// Stand-in for the it.xplants content framework's XTBasicInterface: what a page is handed and answers.
package it.xplants.xtro.appserver.interfaces;

import com.webobjects.appserver.WOCookie;
import com.webobjects.appserver.WORequest;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.foundation.ERXArrayUtilities;
import er.extensions.localization.ERXLocalizer;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.XTOrder;
import it.xplants.xtro.XTOrderLine;
import it.xplants.xtro.XTUser;
import it.xplants.xtro.appserver.XTSession;

public interface XTBasicInterface {

	WORequest request();

	XTSession currentSession();

	default XTOrder currentCart() {
		return currentSession() != null ? currentSession().xtro().currentCart() : null;
	}

	default XTOrderLine currentOrderLine() {
		return currentCart() != null ? ERXArrayUtilities.firstObject(currentCart().orderLines()) : null;
	}

	default int currentCartCount() {
		return currentOrderLine() != null ? currentOrderLine().theQuantity().intValue() : 0;
	}

	XTUser user();

	String languageCode();

	ERXLocalizer localizer();

	void addCookie(WOCookie cookie);

	void setUser(XTUser user);

	void setLanguageCode(String languageCode);

	void setContainer(XTContainer container);

	NSMutableArray<String> errorStrings();

	void setEditingContext(EOEditingContext ec);

	NSMutableDictionary<String, Object> userDictionary();
}
