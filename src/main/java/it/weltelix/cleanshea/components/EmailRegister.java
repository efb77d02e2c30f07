/*
 * Supplies the addressing of the admin email sent for a registration: the registrant's address as
 * reply-to and a fixed subject after the configured prefix.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import er.extensions.components.ERXComponent;
import er.extensions.components.ERXStatelessComponent;

import it.xplants.xtro.appserver.tools.AppSupport;
import it.weltelix.cleanshea.forms.FormEmail;
import it.weltelix.cleanshea.forms.FormRegisterHandler;

public class EmailRegister extends ERXStatelessComponent implements FormEmail {

	public EmailRegister(WOContext context) {
		super(context);
	}
	
	@Override
	public ERXComponent component() {
		return this;
	}
	
	public FormRegisterHandler form;
	
	@Override
	public String from() {
		return "noreply@mailer.example";
	}

	@Override
	public String replyTo() {
		return form.email;
	}

	@Override
	public String to() {
		return AppSupport.AdminEmail();
	}

	@Override
	public String subject() {
		return AppSupport.EmailSubjectPrefix() + " Nuova registrazione";
	}
	
	@Override
	public void reset() {
		// The stateless instance can be reused, so the form handler is dropped on reset before the
		// base class resets its own state.
		form = null;
		super.reset();
	}

}
