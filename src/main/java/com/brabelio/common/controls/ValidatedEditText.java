/*
 * Base for fields that keep their own validity. The focus and editor-action listener classes are
 * given this field so they can reach validate and resetValidation, and subclasses supply
 * validateInput, isInputValid and onInputReady. getResetRunnable wraps the reset for callers that
 * run it later.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.ValidatedEditTextEditorListener;
import unnamed.ValidatedEditTextFocusListener;
import unnamed.ValidatedEditTextResetTask;
import unnamed.ValidationListener;

/**
 * Edit text that validates its input when focus leaves it and after an editor action, and clears
 * the validation when focus enters it. Any text change after construction marks it dirty.
 */
public abstract class ValidatedEditText extends EditText {
	private boolean dirty;
	/**
	 * Starts true; when false, RuleValidatedEditText still checks the text but shows no error
	 * message.
	 */
	private boolean errorsEnabled = true;

	public ValidatedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnFocusChangeListener(new ValidatedEditTextFocusListener(this));
		setOnEditorActionListener(new ValidatedEditTextEditorListener(this));
		// The text set while the view was built is not an edit.
		dirty = false;
	}

	/** Checks the text and tells the validation listener the result. */
	public abstract void validateInput();

	public abstract boolean isInputValid();

	/** Called when the field is ready for new input, after its validation is cleared. */
	public abstract void onInputReady();

	public abstract void setValidationListener(ValidationListener listener);

	public void validate() {
		validateInput();
	}

	public void resetValidation() {
		// The error is cleared first, so onInputReady sees the field without its error message.
		setError(null);
		onInputReady();
	}

	/**
	 * Builds a new task for this field on every call.
	 */
	public static Runnable getResetRunnable(ValidatedEditText editText) {
		return new ValidatedEditTextResetTask(editText);
	}

	public void setErrorsEnabled(boolean errorsEnabled) {
		this.errorsEnabled = errorsEnabled;
	}

	public boolean isErrorsEnabled() {
		return errorsEnabled;
	}

	/** Marks the text as edited or, with false, as freshly loaded. */
	public void setInputEnabled(boolean enabled) {
		// Only sets the dirty flag; it does not enable or disable editing.
		dirty = enabled;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Every change, typed or set in code, marks the field dirty; calling setDirty(false) or
		// setInputEnabled(false) after loading text clears the flag.
		dirty = true;
	}
}
