/*
 * Turns the request's "alert" form value into boolean flags for a template, one per recognized
 * code, and also looks up the product under the "cleanshea700ml" named key together with its first
 * multimedia child.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockAlert extends SubComponent {

	public BlockAlert(WOContext context) {
		super(context);
	}
	
	/**
	 * Read once per instance, after super(context) has set up the context; when the parameter is
	 * absent it is null, so every test below returns false.
	 */
	private final String alert = request().stringFormValueForKey("alert");
	
	public boolean isAlertError() {
		return "error".equals(alert);
	}
	
	public boolean isAlertSuccess() {
		return "success".equals(alert);
	}
	
	public boolean isAlertAddedOrUpdated() {
		return isAlertAdded() || isAlertUpdated();
	}
	
	public boolean isAlertAdded() {
		return "added".equals(alert);
	}
	
	public boolean isAlertUpdated() {
		return "updated".equals(alert);
	}
	
	public boolean isAlertAuth() {
		return "auth".equals(alert);
	}
	
	public boolean isAlertSaved() {
		return "saved".equals(alert);
	}
	
	public boolean isPaymentFailed() {
		return "payfail".equals(alert);
	}
	
	public boolean isPaymentDone() {
		return "paydone".equals(alert);
	}
	
	public XTContainer product() {
		return named().get("cleanshea700ml");	
	}
	
	public XTContainer productImage() {
		return Containers.first(product(), Containers.CLS_IS_MULTIMEDIA);
	}

}
