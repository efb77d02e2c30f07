// Stand-in for ERJavaMail's ERJavaMail: e-mail address checks through javax.mail.
package er.javamail;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class ERJavaMail {

	private static final ERJavaMail SHARED = new ERJavaMail();

	public static ERJavaMail sharedInstance() {
		return SHARED;
	}

	/** A bare address with a local part and a domain, as javax.mail checks it strictly. */
	public boolean isValidEmail(String email) {
		try {
			return new InternetAddress(email, true).getAddress().equals(email);
		} catch (AddressException e) {
			return false;
		}
	}
}
