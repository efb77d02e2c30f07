/*
 * Derives the CSS classes, control kind, label text and required attribute of one form field from
 * its bindings, and borrows its parent's localizer, cached until reset.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import er.extensions.components.ERXStatelessComponent;
import er.extensions.localization.ERXLocalizer;

public class FormGroup extends ERXStatelessComponent {

	public FormGroup(WOContext context) {
		super(context);
	}

	public String formGroupClass() {
		// E.g. type "email" with a non-null value gives "form-group form-group-email focused".
		return "form-group form-group-" + stringValueForBinding("type") + (valueForBinding("value") != null ? " focused" : "");
	}

	public boolean isInput() {
		// Any type other than textarea or select, including no type at all, renders as an input.
		return !isTextarea() && !isSelect();
	}

	public boolean isTextarea() {
		return "textarea".equals(stringValueForBinding("type"));
	}

	public boolean isSelect() {
		return "select".equals(stringValueForBinding("type"));
	}

	public String label() {
		String label = stringValueForBinding("label");
		String suffix = booleanValueForBinding("required") ? "*" : "";
		return label + suffix;
	}

	public String required() {
		return booleanValueForBinding("required") ? "required" : null;
	}

	private ERXLocalizer localizer;

	public ERXLocalizer localizer() {
		if (localizer == null) {
			// Fetched from the parent by key-value coding, so the parent must answer the
			// "localizer" key.
			localizer = (ERXLocalizer)parent().valueForKey("localizer");
		}
		return localizer;
	}

	public String item;

	@Override
	public void reset() {
		localizer = null;
		super.reset();
	}

}
