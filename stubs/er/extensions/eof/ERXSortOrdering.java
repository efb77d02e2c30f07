// Stand-in for Project Wonder's ERXSortOrdering and its list type ERXSortOrderings.
package er.extensions.eof;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSMutableArray;

public class ERXSortOrdering extends EOSortOrdering {

	public ERXSortOrdering(String key, boolean ascending) {
		super(key, ascending);
	}

	public static class ERXSortOrderings extends NSMutableArray<EOSortOrdering> {}
}
