// Stand-in for the it.xplants content framework's AppSupport: settings read from Properties.
package it.xplants.xtro.appserver.tools;

public class AppSupport {

	public static final String MAIN_LANGUAGE_CODE = "it";

	public static String AdminEmail() {
		return System.getProperty("AdminEmail");
	}

	public static String EmailSubjectPrefix() {
		return System.getProperty("EmailSubjectPrefix");
	}
}
