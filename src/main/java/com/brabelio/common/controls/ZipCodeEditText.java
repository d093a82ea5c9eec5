/*
 * A text field for postal codes that brings up a numeric keyboard and attaches a focus listener
 * built around itself. validateInput checks the current text through isInputValid and sends the
 * same boolean to a primary listener and then a secondary listener, skipping whichever is null.
 * hideKeyboard takes focus off the field and asks the input method service to hide the soft
 * keyboard for this window.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import unnamed.GeneralUtils;
import unnamed.Log2;
import unnamed.ValidationListener;
import unnamed.Validator;
import unnamed.ZipCodeFocusListener;

public class ZipCodeEditText extends ValidatedEditText {
    private static final String TAG = "ZipCodeEditText";

    private String zipCode;
    private ValidationListener validationListener;
    private ValidationListener secondaryValidationListener;

    public ZipCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        zipCode = "";
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setHint("Enter zip code");
        ZipCodeFocusListener focusListener = new ZipCodeFocusListener(this);
        setOnFocusChangeListener(focusListener);
    }

	/**
	 * Only replaces the displayed text; this method does not call validateInput.
	 */
	public void setZipCode(String zipCode) {
		setText(zipCode);
	}

    @Override
    public void validateInput() {
        // Reads the live text each time, so the listeners always get the result for what is on
        // screen now, not for any earlier value.
        boolean isValid = isInputValid();
        Log2.debug(TAG, "validateInput, is valid: " + isValid);

        if(validationListener != null) {
            validationListener.onValidationResult(isValid);
        }

        // The secondary listener gets the same result after the primary one, so two screens can
        // follow one field without replacing each other.
        if(secondaryValidationListener != null) {
            secondaryValidationListener.onValidationResult(isValid);
        }
    }

    @Override
    public boolean isInputValid() {
        String value = getText().toString();
        // The emptiness check comes first, so isValidPostal is never called with an empty string.
        return !GeneralUtils.isEmpty(value) && Validator.isValidPostal(value);
    }

    @Override
    public void setValidationListener(ValidationListener listener) {
        this.validationListener = listener;
    }

    @Override
    public void onInputReady() {
        //no-op
    }

    public void setSecondaryValidationListener(ValidationListener listener) {
        this.secondaryValidationListener = listener;
    }

    public void hideKeyboard() {
        clearFocus();
        setSelected(false);
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The application window token tells the input method which window's keyboard to hide;
        // HIDE_NOT_ALWAYS lets it skip the hide when the keyboard was opened explicitly.
        imm.hideSoftInputFromWindow(this.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
