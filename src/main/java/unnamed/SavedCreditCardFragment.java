/*
 * Form for viewing, saving and deleting one stored credit card, with a number entry, expiration
 * picker, zip field, and Save and Delete buttons. Separate listener classes hold this fragment and
 * read its package-private views, which exist only after onActivityCreated. Validation and change
 * callbacks call updateSaveButton, which enables Save only for valid, edited data when no card is
 * shown. onResume loads the card through showStoredCard, which falls back to showEmptyCard; the
 * save and delete listeners call these same methods to redraw the form.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabelio.common.controls.CreditCardEntryView;
import com.brabelio.common.controls.CreditCardExpirationPicker;
import com.brabelio.common.controls.ZipCodeEditText;

public class SavedCreditCardFragment extends Fragment
{
   private static final String TAG = "MySavedCreditCardFragment";
   TextView storedCardView;
   TextView cardNumberHint;

   /**
    * Set by showStoredCard and cleared only there or in showEmptyCard. While it is true,
    * updateSaveButton keeps Save disabled whatever the fields hold.
    */
   private boolean hasStoredCard = false;

   private CustomerManager savedCardLoader;
   private ServiceLocator managerFactory;
   AppStorageManager creditCardManager;
   // Views
   private Button saveButton;
   Button deleteButton;
   CreditCardEntryView cardEntryView;
   CreditCardExpirationPicker expirationPicker;
   ZipCodeEditText zipField;
   TextView zipLabel;
   Spinner yearSpinner;
   Spinner monthSpinner;
   TextView cardTitle;

   // Listeners

   private final View.OnFocusChangeListener focusListener = new CardFocusListener(this);

   private final SpinnerCallback expirationListener = new ExpirationChangeListener(this);

   private final ValidationListener cardNumberListener = new CardNumberListener(this);

   private final ValidationListener zipListener = new ZipListener(this);

   private final View.OnClickListener saveClickListener = new SaveClickListener(this);

   private final View.OnClickListener deleteClickListener = new DeleteClickListener(this);

	private final ValidationListener cardValidityListener = new CardValidityListener(this);

   private final ValidationListener zipValidityListener = new ZipValidityListener(this);

   private final ValidationListener expirationValidityListener = new ExpirationValidityListener(this);

   @Override
   public void onAttach( final Activity activity )
   {
      super.onAttach(activity);

      // This makes sure that the container activity has implemented
      // the callback interfaces. If not, it throws an exception
      try
      {
         // Gets the storage manager and the account data store from the host's service locator. A
         // host that is not a ServiceLocatorProvider gets a ClassCastException that names it.
         managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
         creditCardManager = managerFactory.getLoyaltyManager(activity);
         savedCardLoader = managerFactory.getDataStore();
      }
      catch (final ClassCastException e)
      {
         throw new ClassCastException(activity.toString() + " must implement ManagerFactoryProvider");
      }
   }

   @Override
   public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
   {
      return inflater.inflate(R.layout.my_saved_credit_card, null);
   }

   @Override
   public void onActivityCreated( final Bundle savedInstanceState )
   {
      super.onActivityCreated(savedInstanceState);
      // Get handles for our custom views
      cardEntryView = (CreditCardEntryView) getView().findViewById(R.id.card_entry);
       // The entry view gets two listeners: this one drives the invalid-card icon, and the entry
       // listener set below rechecks Save.
       cardEntryView.setCardSelectListener(cardValidityListener);

      expirationPicker = (CreditCardExpirationPicker) getView().findViewById(R.id.expiration_picker);
      expirationPicker.setValidationListener(expirationValidityListener);
      
      zipField = (ZipCodeEditText) getView().findViewById(R.id.zip_entry);
      // The secondary listener drives the invalid-zip icon; the primary listener set below
      // rechecks Save.
      zipField.setSecondaryValidationListener(zipValidityListener);

      saveButton = (Button) getView().findViewById(R.id.save_button);
      deleteButton = (Button) getView().findViewById(R.id.delete_button);
      storedCardView = (TextView) getView().findViewById(R.id.saved_card_num);
      cardNumberHint = (TextView) getView().findViewById(R.id.card_number_hint);

      // Add listeners to our views
      cardEntryView.setEntryListener(cardNumberListener);
      zipField.setValidationListener(zipListener);
      saveButton.setOnClickListener(saveClickListener);
      deleteButton.setOnClickListener(deleteClickListener);
      expirationPicker.setMonthYearListener(expirationListener);

      // Runs after the views above are found, adding focus links for the title and the expiration
      // spinners.
      bindViews();

   }

   /**
    * This is where we setup the new credit card focus listeners
    */
   private void bindViews()
   {
      // Setup the focus listeners for the credit card fields
      cardTitle = (TextView) getView().findViewById(R.id.credit_card_title);

      monthSpinner = (Spinner) getView().findViewById(R.id.exp_month_spinner);
      yearSpinner = (Spinner) getView().findViewById(R.id.exp_year_spinner);
      // Same view id as zipField, looked up again as a TextView. ExpirationChangeListener moves
      // focus here after the year spinner.
      zipLabel = (TextView) getView().findViewById(R.id.zip_entry);

      // Each view is null-checked; a view not found by id simply gets no focus setup.
      if (cardTitle != null)
      {
         // Pressing down from the title moves focus to the month spinner.
         cardTitle.setNextFocusDownId(R.id.exp_month_spinner);
         Log2.log(TAG, "Found Credit Text");
      }

      if (monthSpinner != null)
      {
         // Making the spinner focusable in touch mode means a tap gives it focus, which fires the
         // shared listener that clears the title's focus and hides keyboards.
         monthSpinner.setFocusable(true);
         monthSpinner.setFocusableInTouchMode(true);
         monthSpinner.setOnFocusChangeListener(focusListener);
         Log2.log(TAG, "Found Month Field");
      }

      if (yearSpinner != null)
      {
         yearSpinner.setFocusable(true);
         yearSpinner.setFocusableInTouchMode(true);
         yearSpinner.setOnFocusChangeListener(focusListener);
         Log2.log(TAG, "Found Year Field");
      }
   }

   @Override
   public void onResume()
   {
      super.onResume();

      // The form is redrawn from storage on every resume, so unsaved edits are replaced by the
      // stored card or by an empty form.
      showStoredCard();

      final ListingActions loader = managerFactory.getImageLoader();
      // The account is loaded with the same storage manager, and the result is passed to the image
      // loader's enableFilter.
      final Customer response = savedCardLoader.loadAccount(getActivity(), creditCardManager);

      loader.enableFilter(response);

   }

   final void showStoredCard()
   {
      Log2.log(TAG, "showStoredCard");
      // The flag and views are reset first, so a card that is missing, invalid or expired falls
      // through to showEmptyCard from a consistent state.
      hasStoredCard = false;
      deleteButton.setVisibility(View.INVISIBLE);
      storedCardView.setVisibility(View.VISIBLE);
      cardNumberHint.setVisibility(View.INVISIBLE);
      //
      // Load stored card, if it exists
      final CreditCard storedCard = creditCardManager.getStoredCreditCard(getActivity());
      // A stored card is used only if it is present, passes validate(true) and has an unexpired
      // date; otherwise the form is cleared.
      if (storedCard != null && storedCard.validate(true) && storedCard.hasUnexpiredDate())
      {
         final String cardNumber = storedCard.getNumber();
         hasStoredCard = true;
         Log2.log(TAG, "Saved card number loaded");
         // The number is set only if it parses as a long; otherwise the entry view keeps its
         // previous content while zip and expiration are still filled.
         if (GeneralUtils.isLong(cardNumber))
         {
            cardEntryView.setCardNumber(Long.parseLong(cardNumber));
         }
         zipField.setZipCode(storedCard.getBillingPostalCode());
         expirationPicker.setMonth(storedCard.getExpiryMonth());
         expirationPicker.setYear(storedCard.getExpiryYear());
         deleteButton.setVisibility(View.VISIBLE);
         // While a stored card is shown, Save stays disabled, and the delete button and number
         // hint are shown instead of the stored-card text.
         saveButton.setEnabled(false);
         storedCardView.setVisibility(View.INVISIBLE);
         cardNumberHint.setVisibility(View.VISIBLE);
      }
      else
      {
         showEmptyCard();
      }
      // Dirty flags are cleared so a freshly loaded form does not count as edited.
      cardEntryView.setDirty(false);
      expirationPicker.setDirty(false);
      zipField.setDirty(false);
   }

   final void showEmptyCard()
   {
      // Fields are cleared before their dirty flags are reset below, so the empty form starts
      // unedited and Save stays off.
      cardEntryView.clearEntry();
      zipField.setText("");
      expirationPicker.resetToDefaults();
      //
      // Reset flags
      cardEntryView.setDirty(false);
      expirationPicker.setDirty(false);
      zipField.setDirty(false);

      deleteButton.setVisibility(View.INVISIBLE);
      storedCardView.setVisibility(View.VISIBLE);
      saveButton.setEnabled(false);
      cardNumberHint.setVisibility(View.INVISIBLE);

      // Called from showStoredCard and from the delete dialog, so this method alone must leave the
      // form fully in the no-card state.
      hasStoredCard = false;
   }

   // ----------------------------------------------------------
   // Validation / Save / UI update methods
   // ----------------------------------------------------------

   final void updateSaveButton()
   {
      // Save needs all three inputs valid and at least one edited. Example: a valid card,
      // expiration and zip with nothing dirty gives false; editing only the zip then gives true.
      final boolean isValidExpiration = expirationPicker.isValid();
      final boolean isExpirationDirty = expirationPicker.isDirty();

      final boolean isValidCard = cardEntryView.isCardValid();
      final boolean isCardDirty = cardEntryView.isDirty();

      final boolean isValidZip = zipField.isInputValid();
      final boolean isZipDirty = zipField.isDirty();

      Log2.log(TAG, "isValidExpiration: " + isValidExpiration + " isExpirationDirty: " + isExpirationDirty);
      Log2.log(TAG, "isValidCard: " + isValidCard + " isCardDirty: " + isCardDirty);
      Log2.log(TAG, "isValidZip: " + isValidZip + " isZipDirty: " + isZipDirty);

      final boolean isValidData = isValidExpiration && isValidCard && isValidZip;
      final boolean isDirty = isCardDirty || isZipDirty || isExpirationDirty;

      // A shown stored card keeps Save disabled even for valid, edited data; the flag drops only
      // when the form falls back to showEmptyCard.
      if (hasStoredCard)
      {
         saveButton.setEnabled(false);
      }
      else
      {
         saveButton.setEnabled(isValidData && isDirty);
      }
   }
}
