/*
 * Base class for form handlers. A subclass reads request fields in its constructor, validate
 * throws IllegalStateException on bad input, and after applies the effect.
 */
package it.weltelix.cleanshea.forms;

import com.webobjects.appserver.WORequest;

public abstract class FormHandler {
	
	private final WORequest request;
	
	public FormHandler(WORequest request) {
		this.request = request;
	}
	
	public abstract void validate() throws IllegalStateException;

	public abstract void after();
	
	public WORequest request() {
		return request;
	}
	
	public String stringParam(String key) {
		String val = request.stringFormValueForKey(key);
		// Blank values come back as null, so subclasses test whether a field is present with null.
		return FormValidation.notBlank(val) ? val : null;
	}
	
	/**
	 * A checkbox counts as ticked only when it submits "on". A missing field gives false.
	 */
	public boolean booleanParam(String key) {
		return "on".equals(stringParam(key));
	}

}
