/*
 * Stateless component with no Java logic of its own beyond its constructor.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import er.extensions.components.ERXStatelessComponent;

public class SVGMenu extends ERXStatelessComponent {

	public SVGMenu(WOContext context) {
		super(context);
	}

}
