/*
 * Robolectric tests of the app's entry widgets, each built directly in a bare Activity with a null
 * attribute set. Text is set programmatically. Each widget reports its verdicts to the shared
 * recorder listener, which appends them to results, and last() reads the newest verdict. The
 * expiry picker is driven through its dialogs instead. The zip field needs a window and a looper
 * advance before its verdict arrives.
 */
package com.brabelio.common.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.ValidationListener;

/** The card, expiry, e-mail, zip and password fields accept good input and refuse bad input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntryFieldValidationTest {
    private Activity activity;
    private final List<Boolean> results = new ArrayList<Boolean>();
    /**
     * One recorder serves every widget in a test. JUnit builds a new instance for each test, so
     * results always starts empty.
     */
    private final ValidationListener recorder = isValid -> results.add(isValid);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void cardNumberIsCheckedAsItIsTyped() {
        CreditCardEditText card = new CreditCardEditText(activity, null);
        card.setValidationListener(recorder);
        // Spaces are accepted in the typed number. After the refused number getCardId is -1; after
        // the accepted one it returns the digits as a long.
        card.setText("4111 1111 1111 1112");
        assertEquals(Boolean.FALSE, last());
        assertEquals(-1L, card.getCardId());
        card.setText("4111 1111 1111 1111");
        assertEquals(Boolean.TRUE, last());
        assertEquals(4111111111111111L, card.getCardId());
        // setText alone marks the field dirty; no user event is needed.
        assertTrue(card.isDirty());
    }

    @Test
    public void expiryIsChosenThroughMonthThenYearDialog() {
        NewCreditCardExpirationPicker picker = new NewCreditCardExpirationPicker(activity, null);
        assertFalse(picker.isValid());
        // Calendar.MONTH is zero-based, and the month dialog's item index lines up with it, so
        // item thisMonth is the current month.
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);

        picker.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(thisMonth);
        // The month dialog leads straight on to the year dialog; index 0 is this year.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(picker.isDirty());
        // Choosing the current month of the current year leaves the picker dirty but invalid.
        assertFalse("a card that expires this month is refused", picker.isValid());

        // Child 1 is the year control and opens the year dialog by itself. Item 1 is next year,
        // which makes the same month valid and shows that year as the control's text.
        picker.getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(picker.isValid());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1),
                ((android.widget.TextView) picker.getChildAt(1)).getText().toString());
    }

    @Test
    public void emailShowsItsErrorUnlessErrorsAreOff() {
        EmailEditText email = new EmailEditText(activity, null);
        email.setValidationListener(recorder);
        email.setText("someone@");
        assertEquals(Boolean.FALSE, last());
        assertNotNull(email.getError());
        email.setText("someone@example.com");
        assertEquals(Boolean.TRUE, last());

        EmailEditText quiet = new EmailEditText(activity, null);
        // With errors turned off, the same bad address leaves getError null. No listener is set
        // here, so only the error text is checked.
        quiet.setErrorsEnabled(false);
        quiet.setText("someone@");
        assertNull(quiet.getError());
    }

    @Test
    public void zipIsCheckedAfterTheEditorAction() {
        ZipCodeEditText zip = new ZipCodeEditText(activity, null);
        // The delayed check is posted through the view, so it has to be in a window.
        activity.setContentView(zip);
        zip.setValidationListener(recorder);
        // Clearing dirty first means the isDirty assert proves that setText marked the field.
        zip.setDirty(false);
        zip.setText("123");
        assertTrue(zip.isDirty());
        zip.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Advancing the looper 500 ms runs the delayed check, which refuses 123.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Boolean.FALSE, last());
        zip.setText("12345");
        // Five digits are valid, read directly through isInputValid.
        assertTrue(zip.isInputValid());
    }

    @Test
    public void passwordNeedsDigitLowerAndUpperCase() {
        PasswordEditText password = new PasswordEditText(activity, null);
        password.setValidationListener(recorder);
        password.setErrorsEnabled(false);
        // abcdefg1 has eight characters and a digit but no upper-case letter. Abcdefg1 adds one
        // and passes. Errors are off, so the refusal leaves getError null.
        password.setText("abcdefg1");
        assertEquals(Boolean.FALSE, last());
        assertNull(password.getError());
        password.setText("Abcdefg1");
        assertEquals(Boolean.TRUE, last());
    }

    /**
     * Returns null when nothing was recorded, so an assert against Boolean.FALSE fails cleanly
     * instead of throwing on an empty list.
     */
    private Boolean last() {
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }
}
