// Stand-in for Project Wonder's ERXFetchSpecification: what to fetch from the in-memory store.
package er.extensions.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

public class ERXFetchSpecification<T> {

	private final String entityName;
	private EOQualifier qualifier;
	private NSArray<? extends EOSortOrdering> sortOrderings;
	private int fetchLimit;

	public ERXFetchSpecification(String entityName) {
		this.entityName = entityName;
	}

	public String entityName() {
		return entityName;
	}

	public EOQualifier qualifier() {
		return qualifier;
	}

	public void setQualifier(EOQualifier qualifier) {
		this.qualifier = qualifier;
	}

	public NSArray<? extends EOSortOrdering> sortOrderings() {
		return sortOrderings;
	}

	public void setSortOrderings(NSArray<? extends EOSortOrdering> sortOrderings) {
		this.sortOrderings = sortOrderings;
	}

	public int fetchLimit() {
		return fetchLimit;
	}

	public void setFetchLimit(int fetchLimit) {
		this.fetchLimit = fetchLimit;
	}

	public NSArray<T> fetchObjects(EOEditingContext ec) {
		return ec.objectsWithFetchSpecification(this);
	}
}
