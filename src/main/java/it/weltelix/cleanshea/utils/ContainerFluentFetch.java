/*
 * Builds an ERXFetchSpecification on the XTContainer entity from a qualifier, lets callers change
 * the sort and limit fluently, and runs it in a given editing context. Each builder holds one
 * fetch specification, which every chained call changes and returns.
 */
package it.weltelix.cleanshea.utils;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXFetchSpecification;
import er.extensions.foundation.ERXArrayUtilities;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.utilities.XTS;

/**
 * Semplici utilità fluenti per la fetch delle Containers.
 */
public class ContainerFluentFetch {

	private final ERXFetchSpecification<XTContainer> fetchSpec;

	public static ContainerFluentFetch where(EOQualifier qual) {
		return new ContainerFluentFetch(qual);
	}

	private ContainerFluentFetch(EOQualifier qual) {
		fetchSpec = new ERXFetchSpecification<XTContainer>("XTContainer");
		fetchSpec.setQualifier(qual);
		// The default ordering is XTS.posAscs(). sort replaces it rather than adding to it.
		fetchSpec.setSortOrderings(XTS.posAscs());
	}

	public ContainerFluentFetch sort(NSArray<EOSortOrdering> sort) {
		fetchSpec.setSortOrderings(sort);
		return this;
	}

	public ContainerFluentFetch limit(int limit) {
		// limit only caps the fetch. one() still fetches, then takes the first result.
		fetchSpec.setFetchLimit(limit);
		return this;
	}

	public NSArray<XTContainer> get(EOEditingContext ec) {
		return fetchSpec.fetchObjects(ec);
	}

	public XTContainer one(EOEditingContext ec) {
		// Returns the first fetched container, or null when the fetch finds none.
		return ERXArrayUtilities.firstObject(get(ec));
	}

}
