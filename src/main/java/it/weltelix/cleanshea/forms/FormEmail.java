/*
 * Describes one outgoing HTML email by its rendered component, sender, reply-to address,
 * recipients and subject.
 */
package it.weltelix.cleanshea.forms;

import er.extensions.components.ERXComponent;

public interface FormEmail {

	ERXComponent component();
	
	String from();
	
	String replyTo();
	
	String to();
	
	String subject();

}
