/*
 * Implements ValidatedEditText's validation hooks once for subclasses that supply only an input
 * type, an error message and the accepts rule. The result is cached in valid and pushed to the
 * optional listener.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.GeneralUtils;
import unnamed.ValidationListener;

/**
 * Field that is checked again on every text change against the rule of its subclass.
 */
public abstract class RuleValidatedEditText extends ValidatedEditText {
	private final String errorMessage;
	private boolean valid;
	private ValidationListener validationListener;

	public RuleValidatedEditText(Context context, AttributeSet attrs, int inputType,
			String errorMessage) {
		super(context, attrs);
		this.errorMessage = errorMessage;
		setInputType(inputType);
	}

	/** Whether the text follows the rule of this field. */
	protected abstract boolean accepts(String text);

	@Override
	public void validateInput() {
		String text = getText().toString();
		// Like EmailEditText, empty text without focus is skipped: valid keeps its last value and
		// the listener is not called.
		if (!GeneralUtils.isEmpty(text) || hasFocus()) {
			valid = accepts(text);
			// An invalid result shows the error only while errors are enabled; a valid result does
			// not clear an old error here, which is resetValidation's job.
			if (!valid && isErrorsEnabled())
				setError(errorMessage);
			if (validationListener != null)
				validationListener.onValidationResult(valid);
		}
	}

	@Override
	public boolean isInputValid() {
		// Rechecks the current text first, so the answer reflects text set in code since the last
		// change event.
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
		// Runs after super, so the field is already marked dirty when the listener hears the
		// result.
		validateInput();
	}
}
