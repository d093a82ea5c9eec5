/*
 * Holds the expiry as two ints and shows them in two TextViews built in the constructor; the
 * listener classes are given the picker and drive it through the static helpers and the select
 * methods. The dialogs pass back only indexes, so the month array and the year list define what
 * each index means. The select methods do not touch the text, so updateFields must run after a
 * selection for the fields to show it.
 */
package com.brabelio.common.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CreditCard;
import unnamed.ExpirationPickerClearListener;
import unnamed.ExpirationPickerMonthDialogListener;
import unnamed.ExpirationPickerMonthFocusListener;
import unnamed.ExpirationPickerOpenListener;
import unnamed.ExpirationPickerYearDialogListener;
import unnamed.ExpirationPickerYearFocusListener;

/**
 * Card expiry as a month field and a year field. Each opens a list dialog; choosing a month opens
 * the year dialog, and choosing a year moves focus to the next view. The month is 0-based like
 * Calendar.MONTH; -1 means not chosen.
 */
public class NewCreditCardExpirationPicker extends LinearLayout {
	/**
	 * Labels "01" to "12"; index i is month i, so a selectedMonth of 0 shows "01".
	 */
	private static final String[] months = new String[12];
	static {
		for (int index = 0; index < 12; index++) {
			// %02d pads one-digit months, so index 8 becomes "09".
			months[index] = String.format("%02d", Integer.valueOf(index + 1));
		}
	}

	private TextView monthField;
	private TextView yearField;
	private View focusedField;
	private View nextFocusView;
	/**
	 * Set only through setDirty and read back by isDirty.
	 */
	private boolean dirty;
	/**
	 * -1 leaves the month field empty in updateFields, so the MM hint shows.
	 */
	private int selectedMonth = -1;
	/**
	 * Holds the year value itself, not a list index; -1 leaves the field empty, so the YYYY hint
	 * shows.
	 */
	private int selectedYear = -1;

	public NewCreditCardExpirationPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);

		monthField = new TextView(context);
		monthField.setHint("MM");
		monthField.setFocusable(true);
		monthField.setOnFocusChangeListener(new ExpirationPickerMonthFocusListener(this));
		monthField.setOnClickListener(new ExpirationPickerOpenListener(this));
		addView(monthField);

		yearField = new TextView(context);
		yearField.setHint("YYYY");
		yearField.setFocusable(true);
		yearField.setOnFocusChangeListener(new ExpirationPickerYearFocusListener(this));
		yearField.setOnClickListener(new ExpirationPickerClearListener(this));
		addView(yearField);
	}

	public static void showMonthDialog(NewCreditCardExpirationPicker picker) {
		new AlertDialog.Builder(picker.getContext()).setTitle("Month")
				.setItems(months, new ExpirationPickerMonthDialogListener(picker)).show();
	}

	public static void showYearDialog(NewCreditCardExpirationPicker picker) {
		// The strings keep the order of getYears, so dialog item i stands for years[i].
		int[] years = getYears();
		String[] items = new String[years.length];
		for (int index = 0; index < years.length; index++) {
			items[index] = String.valueOf(years[index]);
		}
		new AlertDialog.Builder(picker.getContext()).setTitle("Year")
				.setItems(items, new ExpirationPickerYearDialogListener(picker)).show();
	}

	public static int[] getYears() {
		return CreditCard.expiryYears();
	}

	public static void setDirty(NewCreditCardExpirationPicker picker, boolean dirty) {
		picker.dirty = dirty;
	}

	public static void updateFields(NewCreditCardExpirationPicker picker) {
		picker.monthField.setText(picker.selectedMonth < 0 ? "" : months[picker.selectedMonth]);
		picker.yearField.setText(picker.selectedYear < 0 ? "" : String.valueOf(picker.selectedYear));
	}

	public static View getNextFocusView(NewCreditCardExpirationPicker picker) {
		return picker.nextFocusView;
	}

	public void setNextFocusView(View view) {
		nextFocusView = view;
	}

	public void setFocusedField(View view) {
		focusedField = view;
	}

	public void selectMonth(int month) {
		selectedMonth = month;
	}

	public void selectYear(int year) {
		selectedYear = year;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	/** Valid once both are chosen and the month lies after the current one. */
	public boolean isValid() {
		// An unchosen month is rejected here; every other case is left to
		// CreditCard.isExpiryAfterNow.
		return selectedMonth >= 0 && CreditCard.isExpiryAfterNow(selectedMonth, selectedYear);
	}
}
