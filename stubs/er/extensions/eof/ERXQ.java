// Stand-in for Project Wonder's ERXQ: qualifier shortcuts and in-memory filtering.
package er.extensions.eof;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.qualifiers.ERXAndQualifier;

public class ERXQ {

	public static ERXAndQualifier and(EOQualifier... quals) {
		return new ERXAndQualifier(new NSArray<EOQualifier>(quals));
	}

	public static ERXAndQualifier and(NSArray<? extends EOQualifier> quals) {
		return new ERXAndQualifier(quals);
	}

	/** The objects that the qualifier accepts. */
	public static <T> NSArray<T> filtered(NSArray<T> array, EOQualifier qual) {
		NSMutableArray<T> filtered = new NSMutableArray<T>();
		for (T object : array) {
			if (qual.evaluateWithObject(object)) filtered.add(object);
		}
		return filtered.immutableClone();
	}
}
