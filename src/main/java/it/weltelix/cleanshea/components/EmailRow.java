/*
 * Renders one labeled row of an email, with asterisks stripped from the label.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import er.extensions.components.ERXStatelessComponent;

public class EmailRow extends ERXStatelessComponent {

	public EmailRow(WOContext context) {
		super(context);
	}

	public String label() {
		// Drops the required marker that FormGroup appends, e.g. "Email*" becomes "Email"; an
		// unbound label yields an empty label.
		return stringValueForBinding("label", "").replace("*", "");
	}

}
