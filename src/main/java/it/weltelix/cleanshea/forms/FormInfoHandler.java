/*
 * Reads a contact form from the request: name, surname, email, phone, message and privacy consent.
 * It rejects the form unless every check passes; after does nothing, so validation is its only
 * effect.
 */
package it.weltelix.cleanshea.forms;

import com.webobjects.appserver.WORequest;

public class FormInfoHandler extends FormHandler {

	public final String antispam;
	public final String nome;
	public final String cognome;
	public final String email;
	public final String telefono;
	public final String messaggio;
	public final boolean privacy;

	public FormInfoHandler(WORequest request) {
		super(request);
		// This field must arrive blank, and any value in it fails validation.
		antispam = stringParam("w1h2a3t4");
		nome = stringParam("nome");
		cognome = stringParam("cognome");
		email = stringParam("email");
		telefono = stringParam("telefono");
		messaggio = stringParam("messaggio");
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
		// do nothing
	}
	
	private boolean notValidFields() {
		// Any single failure rejects the form: a GET request, a filled antispam field, a blank
		// required field, an invalid email or an unticked privacy box.
		return FormValidation.isGetMethod(request()) ||
				FormValidation.notBlank(antispam) ||
				FormValidation.isBlank(nome) ||
				FormValidation.isBlank(cognome) ||
				FormValidation.notEmail(email) ||
				FormValidation.isBlank(telefono) ||
				FormValidation.isBlank(messaggio) ||
				!privacy;
	}

}
