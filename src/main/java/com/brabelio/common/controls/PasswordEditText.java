/*
 * Plugs a password input type, its error text and the Validator.isStrongPassword check into
 * RuleValidatedEditText, which calls accepts on every text change.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import unnamed.Validator;

/**
 * Password field that is checked again on every text change: a valid password has at least eight
 * characters with a digit, a lower case and an upper case letter.
 */
public class PasswordEditText extends RuleValidatedEditText {
	public PasswordEditText(Context context, AttributeSet attrs) {
		// The variation flag makes the field mask the typed characters.
		super(context, attrs, InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD, "Please enter a valid password.");
	}

	@Override
	protected boolean accepts(String text) {
		return Validator.isStrongPassword(text);
	}
}
