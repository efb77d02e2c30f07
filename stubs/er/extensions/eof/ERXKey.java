// Stand-in for Project Wonder's ERXKey: a typed key path that builds qualifiers and sort orderings.
package er.extensions.eof;

import com.webobjects.foundation.NSArray;

import er.extensions.qualifiers.ERXKeyValueQualifier;

public class ERXKey<T> {

	private final String key;

	public ERXKey(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}

	public ERXKeyValueQualifier is(T value) {
		return new ERXKeyValueQualifier(key, ERXKeyValueQualifier.Operator.EQUAL, value);
	}

	public ERXKeyValueQualifier isTrue() {
		return new ERXKeyValueQualifier(key, ERXKeyValueQualifier.Operator.EQUAL, Boolean.TRUE);
	}

	public ERXKeyValueQualifier isFalse() {
		return new ERXKeyValueQualifier(key, ERXKeyValueQualifier.Operator.EQUAL, Boolean.FALSE);
	}

	public ERXKeyValueQualifier in(NSArray<T> values) {
		return new ERXKeyValueQualifier(key, ERXKeyValueQualifier.Operator.IN, values);
	}

	public ERXKeyValueQualifier greaterThan(T value) {
		return new ERXKeyValueQualifier(key, ERXKeyValueQualifier.Operator.GREATER_THAN, value);
	}

	public <U> ERXKey<U> dot(ERXKey<U> other) {
		return new ERXKey<U>(key + "." + other.key());
	}

	public ERXSortOrdering.ERXSortOrderings ascs() {
		ERXSortOrdering.ERXSortOrderings sorts = new ERXSortOrdering.ERXSortOrderings();
		sorts.add(new ERXSortOrdering(key, true));
		return sorts;
	}
}
