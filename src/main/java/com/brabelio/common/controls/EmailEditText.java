/*
 * Email field that revalidates on every text change. Validation runs only when the text is
 * non-empty or the field has focus. On invalid input it shows an error message if errors are
 * enabled, and the listener is told the result in either case. isInputValid runs the same
 * validation again, so each call also notifies the listener.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import unnamed.ValidationListener;
import unnamed.Validator;
import unnamed.GeneralUtils;

public class EmailEditText extends ValidatedEditText {
	private boolean errorsEnabled = true;
	private boolean valid;
	private ValidationListener validationListener;

	public EmailEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Checked in the constructor, when errorsEnabled still holds its default of true. Calling
		// setErrorsEnabled later does not remove the hint.
		if (isErrorsEnabled())
			setHint("Email");
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}

	@Override
	public void validateInput() {
		String emailString = getText().toString();
		// Empty text in an unfocused field leaves valid unchanged and skips the listener.
		// isInputValid then returns the previous result, which is false before any validation has
		// run.
		if (!GeneralUtils.isEmpty(emailString) || hasFocus()) {
			valid = true;
			if (!Validator.isEmail(emailString)) {
				valid = false;
				if (isErrorsEnabled())
					setError("Please enter a valid email address.");
			}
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

	public boolean isErrorsEnabled() {
		return errorsEnabled;
	}

	public void setErrorsEnabled(boolean errorsEnabled) {
		this.errorsEnabled = errorsEnabled;
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		// Validates after each text change and reports to the listener every time.
		validateInput();
	}
}
