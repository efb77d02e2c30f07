/*
 * Supplies the addressing of the admin email sent for an info form: the submitter's address as
 * reply-to and the form's "subject" value after the configured prefix.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import er.extensions.components.ERXComponent;
import er.extensions.components.ERXStatelessComponent;

import it.xplants.xtro.appserver.tools.AppSupport;
import it.weltelix.cleanshea.forms.FormEmail;
import it.weltelix.cleanshea.forms.FormInfoHandler;

public class EmailInfo extends ERXStatelessComponent implements FormEmail {

	public EmailInfo(WOContext context) {
		super(context);
	}
	
	@Override
	public ERXComponent component() {
		return this;
	}
	
	public FormInfoHandler form;
	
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
		return AppSupport.EmailSubjectPrefix() + " " + form.stringParam("subject");
	}
	
	@Override
	public void reset() {
		// Clearing form before super.reset keeps one request's form handler from lingering in this
		// stateless instance for its next use.
		form = null;
		super.reset();
	}

}
