/*
 * Registration page view that supplies the state codes used for province selection.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import it.xplants.extensions.XPState;

public class ViewRegister extends ViewComponent {

	private NSArray<String> province;

	public ViewRegister(WOContext context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	public NSArray<String> province() {
		if (province == null) {
			// Fetched once per component: only states with ID_COUNTRY "IT", sorted ascending by
			// code. valueForKey then yields one code per state.
			final NSArray<XPState> states = XPState.fetchXPStates(editingContext(), XPState.ID_COUNTRY.is("IT"), XPState.STATE_CODE.ascs());
			province = (NSArray<String>) states.valueForKey(XPState.STATE_CODE_KEY);
		}
		return province;
	}

}
