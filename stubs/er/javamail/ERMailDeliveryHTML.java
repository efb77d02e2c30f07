// Stand-in for ERJavaMail's ERMailDeliveryHTML: renders a component and sends it as HTML through
// javax.mail to the SMTP server named by mail.smtp.host and mail.smtp.port in Properties.
package er.javamail;

import com.webobjects.appserver.WOComponent;
import com.webobjects.foundation.NSArray;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class ERMailDeliveryHTML {

	private MimeMessage message;
	private WOComponent component;

	public void newMail() {
		message = new MimeMessage(Session.getInstance(System.getProperties()));
		component = null;
	}

	public void setComponent(WOComponent component) {
		this.component = component;
	}

	public void setFromAddress(String address) throws MessagingException {
		message.setFrom(new InternetAddress(address));
	}

	public void setReplyToAddress(String address) throws MessagingException {
		message.setReplyTo(InternetAddress.parse(address));
	}

	public void setToAddress(String address) throws MessagingException {
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(address));
	}

	public void setToAddresses(NSArray<String> addresses) throws MessagingException {
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(String.join(",", addresses)));
	}

	public void setSubject(String subject) throws MessagingException {
		message.setSubject(subject, "UTF-8");
	}

	public void sendMail() throws MessagingException {
		message.setContent(component.generateResponse().contentString(), "text/html; charset=utf-8");
		// Sends at once and blocks the caller, where Project Wonder's sendMail() hands the message
		// to its mail sender thread without blocking.
		Transport.send(message);
	}
}
