/*
 * Block component that adds no behavior beyond the SubComponent it extends.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

public class BlockForm extends SubComponent {

	public BlockForm(WOContext context) {
		super(context);
	}

}
