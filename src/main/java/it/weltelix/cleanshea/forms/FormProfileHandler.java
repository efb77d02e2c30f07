/*
 * Updates an existing user's profile from a form. The constructor reads every field and validate
 * rejects bad input. after then finds the user by the submitted username, copies the fields onto
 * it and its main address, and saves. after does not check the fields itself, so validate must run
 * first. The email becomes both the username and the email address.
 */
package it.weltelix.cleanshea.forms;

import com.webobjects.appserver.WORequest;
import com.webobjects.eocontrol.EOEditingContext;

import er.extensions.eof.ERXEOControlUtilities;

import it.xplants.xtro.XTUser;

public class FormProfileHandler extends FormHandler {

	private final EOEditingContext ec;

	public final String antispam;
	public final String username;
	public final String nome;
	public final String cognome;
	public final String email;
	public final String telefono;
	public final String password1;
	public final String password2;
	public final String indirizzo;
	public final String cap;
	public final String citta;
	public final String provincia;
	public final boolean privacy;

	public FormProfileHandler(WORequest request, EOEditingContext ec) {
		super(request);
		this.ec = ec;
		antispam = stringParam("w1h2a3t4");
		username = stringParam("username");
		nome = stringParam("nome");
		cognome = stringParam("cognome");
		email = stringParam("email");
		telefono = stringParam("telefono");
		password1 = stringParam("password1");
		password2 = stringParam("password2");
		indirizzo = stringParam("indirizzo");
		cap = stringParam("cap");
		citta = stringParam("citta");
		provincia = stringParam("provincia");
		privacy = booleanParam("privacy");
	}

	@Override
	public void validate() {
		if (notValidFields()) {
			throw new IllegalStateException();
		}
	}

	@Override
	public void after() {
		// The user is found by the username submitted with the form, before that username is
		// replaced by the email below.
		XTUser u = XTUser.fetchRequiredXTUser(ec, XTUser.THE_USERNAME.is(username));
		u.enableAccount();
		u.setFlagSubscribeNewsletter(true);
		// The login name is set to the email, so changing the email also changes the username.
		u.setTheUsername(email);
		// A null password1, from a field left blank, keeps the current password.
		if (password1 != null) {
			u.setThePassword(password1);
		}
		u.setTheName(nome);
		u.setTheSurname(cognome);
		u.setTheEmail(email);
		u.setThePhone(telefono);
		u.mainAddress().setTheStreet(indirizzo);
		u.mainAddress().setTheZipCode(cap);
		u.mainAddress().setTheTown(citta);
		u.mainAddress().setTheState(provincia);
		// Saves through the user's own editing context.
		u.editingContext().saveChanges();
	}

	private boolean notValidFields() {
		// An email already used as another user's username is a collision, while keeping the
		// current one (email equal to username) is not. Example: with username a@x, email b@x and
		// one XTUser named b@x, the count is 1 and the form is rejected.
		boolean emailCollision = email != null && !email.equals(username) &&
				ERXEOControlUtilities.objectCountWithQualifier(ec,
						"XTUser", XTUser.THE_USERNAME.is(email)) > 0;
		// The password is optional here. Only when password1 is given must it have at least 8
		// characters and match password2.
		boolean passwordError = password1 != null &&
				(FormValidation.notLength(password1, 8) ||
						FormValidation.notEquals(password1, password2));
		return FormValidation.isGetMethod(request()) ||
				emailCollision ||
				passwordError ||
				FormValidation.notBlank(antispam) ||
				FormValidation.isBlank(nome) ||
				FormValidation.isBlank(cognome) ||
				FormValidation.notEmail(email) ||
				FormValidation.isBlank(telefono) ||
				FormValidation.isBlank(indirizzo) ||
				FormValidation.isBlank(cap) ||
				FormValidation.isBlank(citta) ||
				FormValidation.isBlank(provincia) ||
				!privacy;
	}

}
