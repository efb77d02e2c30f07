/*
 * Static predicates that the form handlers chain with || to reject input. Blankness is the shared
 * base, and notBlank and notEmail build on isBlank.
 */
package it.weltelix.cleanshea.forms;

import com.webobjects.appserver.WORequest;

import er.javamail.ERJavaMail;

import org.apache.commons.lang3.StringUtils;

/**
 * Funzioni di supporto per normalizzare la validazione dei parametri richiesta.
 */
public class FormValidation {

	public static boolean isGetMethod(WORequest request) {
		// Compares the HTTP method ignoring case, so "GET" and "get" both match.
		return "get".equalsIgnoreCase(request.method());
	}

	public static boolean isPostMethod(WORequest request) {
		return "post".equalsIgnoreCase(request.method());
	}

	public static boolean isBlank(String val) {
		// Null, empty and whitespace-only strings are blank. So is the literal
		// WONoSelectionString, so a select left on its no-selection entry counts as missing.
		return StringUtils.isBlank(val) || "WONoSelectionString".equals(val);
	}

	public static boolean notBlank(String val) {
		return !isBlank(val);
	}

	public static boolean notEmail(String val) {
		// A blank value counts as not an email, so null fails without reaching the mail validator.
		return isBlank(val) || !ERJavaMail.sharedInstance().isValidEmail(val);
	}

	public static boolean notEquals(String str1, String str2) {
		// Two nulls count as equal here.
		return !StringUtils.equals(str1, str2);
	}

	public static boolean notLength(String str, int minlen) {
		// StringUtils.length treats null as 0, so a null string fails any positive minimum.
		return StringUtils.length(str) < minlen;
	}

}
