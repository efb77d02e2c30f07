// Stand-in for the it.xplants framework's XPState: a state or province of a country.
package it.xplants.extensions;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

public class XPState extends ERXGenericRecord {

	public static final String STATE_CODE_KEY = "stateCode";
	public static final ERXKey<String> ID_COUNTRY = new ERXKey<String>("idCountry");
	public static final ERXKey<String> STATE_CODE = new ERXKey<String>(STATE_CODE_KEY);

	private String idCountry;
	private String stateCode;

	public static NSArray<XPState> fetchXPStates(EOEditingContext ec, EOQualifier qual, NSArray<? extends EOSortOrdering> sorts) {
		return fetch(ec, "XPState", qual, sorts);
	}
}
