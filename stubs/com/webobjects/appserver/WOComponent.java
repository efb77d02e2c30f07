// Stand-in for WebObjects' WOComponent: a page or a part of one, rendered from its template
// (src/main/components/<Name>.wo/<Name>.html) with its bindings evaluated in the parent.
package com.webobjects.appserver;

import com.webobjects.foundation.NSKeyValueCoding;

import java.util.List;
import java.util.Map;

public class WOComponent implements WOActionResults, NSKeyValueCoding {

	private final WOContext context;
	WOComponent parent;
	Map<String, String> bindings = Map.of();
	List<Object> content = List.of();

	public WOComponent(WOContext context) {
		this.context = context;
	}

	public WOContext context() {
		return context;
	}

	public WORequest request() {
		return context.request();
	}

	public WOSession session() {
		return context.session();
	}

	public boolean hasSession() {
		return context.hasSession();
	}

	public WOApplication application() {
		return WOApplication.application();
	}

	public WOComponent parent() {
		return parent;
	}

	public boolean hasBinding(String name) {
		return bindings.containsKey(name);
	}

	public Object valueForBinding(String name) {
		return WOTemplate.value(parent, bindings.get(name));
	}

	public String stringValueForBinding(String name) {
		Object value = valueForBinding(name);
		return value != null ? value.toString() : null;
	}

	public String stringValueForBinding(String name, String defaultValue) {
		String value = stringValueForBinding(name);
		return value != null ? value : defaultValue;
	}

	public boolean booleanValueForBinding(String name) {
		return WOTemplate.isTrue(valueForBinding(name));
	}

	/** When true, the binding values are set on the component's keys of the same names before it renders. */
	public boolean synchronizesVariablesWithBindings() {
		return true;
	}

	public void appendToResponse(WOResponse response, WOContext context) {
		WOTemplate.append(WOTemplate.nodes(getClass().getSimpleName()), this, response);
	}

	@Override
	public WOResponse generateResponse() {
		WOResponse response = new WOResponse();
		context.setPage(this);
		appendToResponse(response, context);
		return response;
	}
}
