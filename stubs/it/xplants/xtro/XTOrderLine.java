// Stand-in for the it.xplants content framework's XTOrderLine: a product and its quantity in an order.
package it.xplants.xtro;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.math.BigDecimal;

public class XTOrderLine extends ERXGenericRecord {

	public static final ERXKey<XTProduct> PRODUCT = new ERXKey<XTProduct>("product");

	private XTProduct product;
	private BigDecimal theQuantity;

	public XTProduct product() {
		return product;
	}

	public BigDecimal theQuantity() {
		return theQuantity;
	}

	public void setTheQuantity(BigDecimal quantity) {
		theQuantity = quantity;
	}

	/** Price times quantity; prices include VAT. */
	public BigDecimal theTotalWithVat() {
		return product.thePrice().multiply(theQuantity);
	}

	XTOrderLine(XTProduct product, BigDecimal quantity) {
		this.product = product;
		this.theQuantity = quantity;
	}
}
