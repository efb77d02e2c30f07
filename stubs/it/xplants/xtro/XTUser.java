// Stand-in for the it.xplants content framework's XTUser: a customer account with its main address.
// The password is kept as a SHA-256 digest, never as given.
package it.xplants.xtro;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;
import er.extensions.foundation.ERXArrayUtilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class XTUser extends ERXGenericRecord {

	public static final ERXKey<String> THE_USERNAME = new ERXKey<String>("theUsername");

	private boolean flagEnabled;
	private boolean flagSubscribeNewsletter;
	private String theUsername;
	private String thePasswordDigest;
	private String theName;
	private String theSurname;
	private String theEmail;
	private String thePhone;
	private final XTAddress mainAddress = new XTAddress();

	public static XTUser createActiveUser(EOEditingContext ec) {
		XTUser user = new XTUser();
		ec.insertObject(user);
		return user;
	}

	public static XTUser fetchXTUser(EOEditingContext ec, String username) {
		return ERXArrayUtilities.firstObject(fetch(ec, "XTUser", THE_USERNAME.is(username), null));
	}

	public static XTUser fetchRequiredXTUser(EOEditingContext ec, EOQualifier qual) {
		return fetchRequired(ec, "XTUser", qual);
	}

	public void enableAccount() {
		flagEnabled = true;
	}

	public boolean flagEnabled() {
		return flagEnabled;
	}

	public void setFlagSubscribeNewsletter(boolean value) {
		flagSubscribeNewsletter = value;
	}

	public void setTheUsername(String value) {
		theUsername = value;
	}

	public void setThePassword(String password) {
		thePasswordDigest = digest(password);
	}

	public boolean hasPassword(String password) {
		return thePasswordDigest != null && thePasswordDigest.equals(digest(password));
	}

	private static String digest(String password) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setTheName(String value) {
		theName = value;
	}

	public void setTheSurname(String value) {
		theSurname = value;
	}

	public String theEmail() {
		return theEmail;
	}

	public void setTheEmail(String value) {
		theEmail = value;
	}

	public void setThePhone(String value) {
		thePhone = value;
	}

	public XTAddress mainAddress() {
		return mainAddress;
	}
}
