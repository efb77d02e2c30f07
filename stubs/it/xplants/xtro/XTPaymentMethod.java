// Stand-in for the it.xplants content framework's XTPaymentMethod.
package it.xplants.xtro;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

public class XTPaymentMethod extends ERXGenericRecord {

	public static final ERXKey<String> THE_CODE = new ERXKey<String>("theCode");

	private String theCode;
	private String thePayPalUser;

	public String thePayPalUser() {
		return thePayPalUser;
	}

	public static XTPaymentMethod fetchRequiredXTPaymentMethod(EOEditingContext ec, EOQualifier qual) {
		return fetchRequired(ec, "XTPaymentMethod", qual);
	}
}
