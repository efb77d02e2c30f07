// Stand-in for the it.xplants content framework's XTS: common sort orderings.
package it.xplants.xtro.utilities;

import er.extensions.eof.ERXKey;
import er.extensions.eof.ERXSortOrdering;

public class XTS {

	/** Containers in their position among their siblings. */
	public static ERXSortOrdering.ERXSortOrderings posAscs() {
		return new ERXKey<Integer>("thePosition").ascs();
	}
}
