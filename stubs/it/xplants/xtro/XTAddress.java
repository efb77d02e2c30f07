// Stand-in for the it.xplants content framework's address of a user.
package it.xplants.xtro;

public class XTAddress {

	private String theStreet;
	private String theZipCode;
	private String theTown;
	private String theState;

	public void setTheStreet(String value) {
		theStreet = value;
	}

	public void setTheZipCode(String value) {
		theZipCode = value;
	}

	public void setTheTown(String value) {
		theTown = value;
	}

	public void setTheState(String value) {
		theState = value;
	}
}
