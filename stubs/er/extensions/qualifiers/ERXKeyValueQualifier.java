// Stand-in for Project Wonder's ERXKeyValueQualifier: compares the value at a key path in memory.
package er.extensions.qualifiers;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSKeyValueCoding;

import java.util.Collection;
import java.util.Objects;

public class ERXKeyValueQualifier extends EOQualifier {

	/**
	 * Project Wonder's class extends EOKeyValueQualifier and takes an NSSelector operator, not
	 * this three-case enum.
	 */
	public enum Operator { EQUAL, IN, GREATER_THAN }

	private final String keyPath;
	private final Operator operator;
	private final Object value;

	public ERXKeyValueQualifier(String keyPath, Operator operator, Object value) {
		this.keyPath = keyPath;
		this.operator = operator;
		this.value = value;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean evaluateWithObject(Object object) {
		Object actual = NSKeyValueCoding.Utility.valueForKeyPath(object, keyPath);
		switch (operator) {
		case IN:
			return ((Collection<?>) value).contains(actual);
		case GREATER_THAN:
			return actual != null && ((Comparable) actual).compareTo(value) > 0;
		default:
			return Objects.equals(actual, value);
		}
	}
}
