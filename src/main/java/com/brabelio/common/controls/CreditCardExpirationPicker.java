/*
 * Expiry picker built from a month spinner and a year spinner. The static block runs once when the
 * class loads. It records the current month (0-based) and year and builds eleven year labels
 * starting at the current year and the month labels "01" to "12". The selection listeners receive
 * this picker and reach its state through the static accessors. Every read of the chosen expiry
 * uses the spinners' selected strings, not the selectedMonth and selectedYear fields.
 * getExpirationDate returns the last day of the chosen month, and isAfterCurrentDate compares the
 * choice with the month recorded at class load.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Date;

import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.ExpirationMonthSelectionListener;
import unnamed.ExpirationYearSelectionListener;
import unnamed.SpinnerCallback;
import unnamed.ValidationListener;
import unnamed.Log2;

public class CreditCardExpirationPicker extends LinearLayout {
	private static final String TAG = CreditCardExpirationPicker.class
			.getSimpleName();
	/**
	 * Holds eleven years: with year Y at class load, the labels run from Y to Y+10.
	 */
	private static final String[] years = new String[11];
	private static final String[] months = new String[12];
	private static final int currentMonth;
	/**
	 * Both values are fixed at class load, so a process that keeps running past a month boundary
	 * goes on comparing against the old month.
	 */
	private static final int currentYear;
	static {
		Calendar calendar = Calendar.getInstance();
		currentMonth = calendar.get(Calendar.MONTH);
		currentYear = calendar.get(Calendar.YEAR);
		int year = calendar.get(Calendar.YEAR);
		for (int index = 0; index < 11; index++) {
			years[index] = String.format("%s", Integer.valueOf(year + index));
		}
		for (int index = 0; index < 12; index++) {
			months[index] = String.format("%02d", Integer.valueOf(index + 1));
		}
	}

	private boolean dirty;

	private AdapterView.OnItemSelectedListener monthSelectedListener = new ExpirationMonthSelectionListener(
			this);
	private SpinnerCallback monthYearListener;
	private Spinner monthSpinner;
	private AdapterView.OnItemSelectedListener yearSelectedListener = new ExpirationYearSelectionListener(
			this);
	private Spinner yearSpinner;
	private int selectedMonth;
	private int selectedYear;
	private ValidationListener validationListener;

	public CreditCardExpirationPicker(final Context context,
			AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, LayoutIds.credit_card_expiration_picker, this);
		monthSpinner = (Spinner) findViewById(ColorIds.month_spinner);
		yearSpinner = (Spinner) findViewById(ColorIds.year_spinner);

		ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(context,
				LayoutIds.spinner_item, months);
		monthAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(context,
				LayoutIds.spinner_item, years);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		monthSpinner.setAdapter(monthAdapter);
		yearSpinner.setAdapter(yearAdapter);

		Log2.log(TAG, "in constructor attaching listeners");
		monthSpinner.setOnItemSelectedListener(monthSelectedListener);
		yearSpinner.setOnItemSelectedListener(yearSelectedListener);
		// Runs after the adapters are set, because setSelection needs the spinners' items to be in
		// place.
		resetToDefaults();
	}

	public static SpinnerCallback getMonthYearListenerOf(CreditCardExpirationPicker picker) {
		return picker.monthYearListener;
	}

	public static boolean setDirtyFor(CreditCardExpirationPicker picker, boolean dirty) {
		picker.dirty = dirty;
		return dirty;
	}

	public static Spinner getMonthSpinnerOf(CreditCardExpirationPicker picker) {
		return picker.monthSpinner;
	}

	public static ValidationListener getValidationListenerOf(CreditCardExpirationPicker picker) {
		return picker.validationListener;
	}

	public static Spinner getYearSpinnerOf(CreditCardExpirationPicker picker) {
		return picker.yearSpinner;
	}

	public void setMonthYearListener(SpinnerCallback callback) {
		this.monthYearListener = callback;
	}

	public void resetToDefaults() {
		dirty = false;
		// selectedMonth and selectedYear hold spinner indexes, not calendar values. Year index 0
		// is the current year.
		selectedMonth = currentMonth;

		selectedYear = 0;
		yearSpinner.setSelection(0);
		monthSpinner.setSelection(currentMonth);
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	public Date getExpirationDate() {
		int month = getSelectedMonth();
		int year = getSelectedYear();
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 before the month is changed, so choosing month index 1 from a 31st
		// cannot roll the date over into the next month. getActualMaximum then gives 28 or 29 for
		// that month. The time of day remains the current one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		return calendar.getTime();
	}

	public boolean isValid() {
		return isAfterCurrentDate();
	}

	private int getSelectedMonth() {
		String selectedMonth = (String) monthSpinner.getSelectedItem();
		// Turns the label into a Calendar month: "01" becomes 0 and "12" becomes 11.
		int index = Integer.parseInt(selectedMonth) - 1;
		Log2.log(TAG, "getMonth: " + index);
		return index;
	}

	private int getSelectedYear() {
		String selectedYear = (String) yearSpinner.getSelectedItem();
		return Integer.parseInt(selectedYear);
	}

	public void setMonth(String month) {
		Log2.log(TAG, "Attempting to set month to: " + month);
		int monthsSize = months.length;
		// dirty is cleared even when no label matches and the selection stays as it was.
		dirty = false;
		for (int index = 0; index < monthsSize; index++) {
			// Only exact labels match, so "3" matches nothing, while "03" selects index 2.
			if (months[index].equals(month)) {
				selectedMonth = index;
				monthSpinner.setSelection(index);
				return;
			}
		}
	}

	public void setYear(String year) {
		Log2.log(TAG, "Attempting to set year to: " + year);
		int yearsSize = years.length;
		dirty = false;
		for (int index = 0; index < yearsSize; index++) {
			if (years[index].equals(year)) {
				selectedYear = index;
				yearSpinner.setSelection(index);
				return;
			}
		}
	}

	/**
	 * For example, with currentMonth 4 and the current year chosen, "05" gives 5 > 4 and is valid,
	 * but "04" gives 4 > 4 and is not. Any later year is always valid, and any earlier year never
	 * is.
	 */
	public boolean isAfterCurrentDate() {
		String monthString = (String) monthSpinner.getSelectedItem();
		int month = Integer.parseInt(monthString);
		String yearString = (String) yearSpinner.getSelectedItem();
		int year = Integer.parseInt(yearString);
		if (year > currentYear) {
			return true;
		} else if (year == currentYear) {
			// month is 1-based and currentMonth 0-based, so the current month still counts
			return month > currentMonth;
		} else {
			return false;
		}
	}

	public void setValidationListener(ValidationListener listener) {
		validationListener = listener;
	}

	public void openSpinner(boolean monthSelect) {
		// Opens the month dropdown by simulating a click on it.
		monthSpinner.performClick();
	}

	public void resetFocus() {
		clearFocus();
		monthSpinner.setSelected(false);
	}
}
