/*
 * Checks FormValidation's static tests on single values. The notX methods return true when the
 * value fails, so true means refuse. WONoSelectionString, the value of an unselected select,
 * counts as blank like null or spaces.
 */
package it.weltelix.cleanshea.forms;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.appserver.WORequest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class FormValidationTest {

	@Test
	void blankCountsTheNoSelectionString() {
		assertTrue(FormValidation.isBlank(null));
		assertTrue(FormValidation.isBlank("  "));
		assertTrue(FormValidation.isBlank("WONoSelectionString"));
		assertTrue(FormValidation.notBlank("MI"));
	}

	@Test
	void emailLengthAndEquality() {
		assertFalse(FormValidation.notEmail("mario.rossi@example.it"));
		assertTrue(FormValidation.notEmail("mario.rossi"));
		assertTrue(FormValidation.notEmail(""));
		// notLength is true below the minimum: 7 characters against 8 fail, and 8 pass.
		assertTrue(FormValidation.notLength("1234567", 8));
		assertFalse(FormValidation.notLength("12345678", 8));
		assertTrue(FormValidation.notEquals("segreto12", "segreto13"));
		assertFalse(FormValidation.notEquals("segreto12", "segreto12"));
	}

	@Test
	void getIsToldFromPost() {
		assertTrue(FormValidation.isGetMethod(new WORequest("GET", "/wa/DirectForm/info", Map.of(), null)));
		assertFalse(FormValidation.isGetMethod(new WORequest("POST", "/wa/DirectForm/info", Map.of(), "")));
	}
}
