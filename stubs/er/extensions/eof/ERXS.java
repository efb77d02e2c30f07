// Stand-in for Project Wonder's ERXS: in-memory sorting.
package er.extensions.eof;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

public class ERXS {

	public static <T> NSArray<T> sorted(NSArray<T> array, NSArray<? extends EOSortOrdering> sorts) {
		NSMutableArray<T> sorted = array.mutableClone();
		for (int i = sorts.size() - 1; i >= 0; i--) {
			sorted.sort(sorts.get(i));
		}
		return sorted.immutableClone();
	}
}
