// Stand-in for Project Wonder's ERXAndQualifier: true when every qualifier is.
package er.extensions.qualifiers;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Extends EOQualifier directly, unlike Project Wonder's, which extends EOAndQualifier.
 */
public class ERXAndQualifier extends EOQualifier {

	private final NSArray<EOQualifier> qualifiers;

	public ERXAndQualifier(NSArray<? extends EOQualifier> qualifiers) {
		this.qualifiers = new NSArray<EOQualifier>(qualifiers);
	}

	@Override
	public boolean evaluateWithObject(Object object) {
		for (EOQualifier qual : qualifiers) {
			if (!qual.evaluateWithObject(object)) return false;
		}
		return true;
	}
}
