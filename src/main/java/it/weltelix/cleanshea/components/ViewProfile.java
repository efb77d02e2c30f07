/*
 * Profile page view that reuses ViewRegister unchanged, including its province list.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

public class ViewProfile extends ViewRegister {

	public ViewProfile(WOContext context) {
		super(context);
	}

}
