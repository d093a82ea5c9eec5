package com.brabelio.common.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import unnamed.GeneralUtils;
import unnamed.ValidationListener;
import unnamed.Validator;

/**
 * Password field that is checked again on every text change: a valid password has at least eight
 * characters with a digit, a lower case and an upper case letter.
 */
public class PasswordEditText extends ValidatedEditText {
	private boolean valid;
	private ValidationListener validationListener;

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	public void validateInput() {
		String text = getText().toString();
		// Like EmailEditText, empty text without focus is skipped: valid keeps its last value and
		// the listener is not called.
		if (!GeneralUtils.isEmpty(text) || hasFocus()) {
			valid = Validator.isStrongPassword(text);
			if (!valid && isErrorsEnabled())
				setError("Please enter a valid password.");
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
