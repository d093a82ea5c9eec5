/*
 * Plugs the phone input type, its error text and Validator.isPhone into RuleValidatedEditText,
 * which calls accepts on every text change and in isInputValid.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import unnamed.Validator;

/**
 * Phone number field that is checked again on every text change: ten digits, such as
 * "(555) 555-0100".
 */
public class PhoneNumberEditText extends RuleValidatedEditText {
	public PhoneNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs, InputType.TYPE_CLASS_PHONE, "Please enter a valid phone number.");
	}

	@Override
	protected boolean accepts(String text) {
		return Validator.isPhone(text);
	}
}
