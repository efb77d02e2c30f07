/*
 * Login page view with no logic beyond ViewComponent's lookups.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

public class ViewLogin extends ViewComponent {

	public ViewLogin(WOContext context) {
		super(context);
	}

}
