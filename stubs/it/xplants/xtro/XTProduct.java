// Stand-in for the it.xplants content framework's XTProduct: the product that a container sells.
package it.xplants.xtro;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.math.BigDecimal;

public class XTProduct extends ERXGenericRecord {

	public static final ERXKey<BigDecimal> THE_PRICE = new ERXKey<BigDecimal>("thePrice");

	private String theName;
	private BigDecimal thePrice;

	public String theName() {
		return theName;
	}

	public BigDecimal thePrice() {
		return thePrice;
	}
}
