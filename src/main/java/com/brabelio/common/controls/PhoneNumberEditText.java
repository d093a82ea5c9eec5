package com.brabelio.common.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import unnamed.GeneralUtils;
import unnamed.ValidationListener;
import unnamed.Validator;

/**
 * Phone number field that is checked again on every text change: ten digits, such as
 * "(555) 555-0100".
 */
public class PhoneNumberEditText extends ValidatedEditText {
	private boolean valid;
	private ValidationListener validationListener;

	public PhoneNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_PHONE);
	}

	@Override
	public void validateInput() {
		String text = getText().toString();
		// Like EmailEditText, empty text without focus is skipped: valid keeps its last value and
		// the listener is not called.
		if (!GeneralUtils.isEmpty(text) || hasFocus()) {
			valid = Validator.isPhone(text);
			if (!valid && isErrorsEnabled())
				setError("Please enter a valid phone number.");
			if (validationListener != null)
				validationListener.onValidationResult(valid);
		}
	}

	@Override
	public boolean isInputValid() {
		validateInput();
		return valid;
	}

	@Override
	public void setValidationListener(ValidationListener listener) {
		validationListener = listener;
	}

	@Override
	public void onInputReady() {
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		validateInput();
	}
}
