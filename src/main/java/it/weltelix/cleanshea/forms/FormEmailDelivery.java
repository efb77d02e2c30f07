/*
 * Sends a FormEmail as HTML mail through Wonder's ERMailDeliveryHTML. It first logs the header
 * values, then copies each accessor into a freshly started message and sends it.
 */
package it.weltelix.cleanshea.forms;

import com.webobjects.foundation.NSArray;

import er.javamail.ERMailDeliveryHTML;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import org.apache.log4j.Logger;

/**
 * Funzioni di supporto per spedire le email generate dai componenti.
 */
public class FormEmailDelivery {

	private static final Logger log = Logger.getLogger(FormEmailDelivery.class);

	public static void send(FormEmail email) throws AddressException, MessagingException {
		log.info("{ from:" + email.from() + "; replyTo:" + email.replyTo() + "; to:" + email.to() + "; subject:" + email.subject() + " }");
		ERMailDeliveryHTML delivery = new ERMailDeliveryHTML();
		// Starts a new message before any field is set on it.
		delivery.newMail();
		delivery.setComponent(email.component());
		delivery.setFromAddress(email.from());
		// Reply-to is optional, and a null replyTo leaves the header unset.
		if (email.replyTo() != null) {
			delivery.setReplyToAddress(email.replyTo());
		}
		// A comma in to() means several recipients, so "a@x,b@y" becomes two addresses. The parts
		// are used exactly as split, without trimming.
		if (email.to().contains(",")) {
			delivery.setToAddresses(new NSArray<String>(email.to().split(",")));
		} else {
			delivery.setToAddress(email.to());
		}
		delivery.setSubject(email.subject());
		delivery.sendMail();
	}

}
