/*
 * Shows the account screen as a group of four radio buttons, each of which asks the host activity,
 * through ActivityCallbacks, to open purchases, saved card, sign-in or about content. onAttach
 * pulls the service locator, storage manager and customer manager from the activity before any
 * later callback uses them. Between onStart and onStop, sign-in and sign-out listeners built
 * around this fragment are registered on EventBus. onResume labels the sign-in button from the
 * loaded account, and the static methods at the end expose private fields to code holding a
 * fragment reference.
 */
package com.brabelio.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brabelio.R;

import unnamed.ActivityCallbacks;
import unnamed.AccountLoadCallback;
import unnamed.BusListener;
import unnamed.ConfirmStateListener;
import unnamed.Customer;
import unnamed.CustomerManager;
import unnamed.DataEvent;
import unnamed.EventBus;
import unnamed.AppStorageManager;
import unnamed.Log2;
import unnamed.MovieListener;
import unnamed.NullEvent;
import unnamed.ServiceLocator;
import unnamed.ServiceLocatorProvider;
import unnamed.SignedInListener;
import unnamed.SignedOutListener;

public class MyAccountFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    private static String logTag = "MyAccountFragment";

    private RadioGroup radioGroup;
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private RadioButton thirdRadio;
    private RadioButton fourthRadio;

    /**
     * Last checked button id. It starts at the profile button and is overwritten on every check
     * change, including ids that match none of the four buttons.
     */
    private int selectedId = R.id.profileRadioButton;
    private ServiceLocator component;
    private AppStorageManager accountInfo;

    /**
     * Preferences file that holds the last checked id under selectedFragmentKey; the
     * saved-instance Bundle uses the same key.
     */
    private static final String prefsName = "myAccountFragment";

    private static final String selectedFragmentKey = "currentSelectedFragment";

    private ConfirmStateListener actionBarEditor;
    private ActivityCallbacks itemListener;
    private SharedPreferences.Editor prefsEditor;

    private CustomerManager accountManager;

    /**
     * Constructed with this fragment at field initialisation, and registered for NullEvent and
     * DataEvent only while the fragment is started.
     */
    private BusListener signInListener = new SignedInListener(this);
    private BusListener signOutListener = new SignedOutListener(this);
    private MovieListener changeListener = new AccountLoadCallback(this);

    public MyAccountFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity must implement ServiceLocatorProvider, ConfirmStateListener and
        // ActivityCallbacks; a failed cast on any of them is rethrown with the activity's
        // description.
        try {
            ServiceLocatorProvider provider = (ServiceLocatorProvider) activity;
            component = provider.getServiceLocator();
            accountInfo = component.getLoyaltyManager(activity);
            accountManager = component.getDataStore();

            actionBarEditor = (ConfirmStateListener) activity;
            itemListener = (ActivityCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ActionBarEditor and MyAccountItemListener");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log2.debug(logTag, "onHiddenChanged: " + hidden);
        // Runs only when the fragment becomes visible again: it reselects the profile entry, which
        // re-opens purchases even if that entry was already checked, and resets the action bar
        // state.
        if (!hidden) {
            selectRadio(R.id.profileRadioButton);
            actionBarEditor.onConfirmState(true, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        actionBarEditor.onConfirmState(true, false);

        // Find our radio buttons and start listening
        radioGroup = (RadioGroup) getView().findViewById(R.id.accountRadioGroup);
        // The listener is set before clearCheck, so any change notification that the clear
        // produces reaches onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);

        // Reset the radio buttons state to nothing selected.
        radioGroup.clearCheck();

        // selectRadio and setLoginText dereference these fields, so they can only run after this
        // method has bound the buttons.
        firstRadio = (RadioButton) getView().findViewById(R.id.profileRadioButton);
        thirdRadio = (RadioButton) getView().findViewById(R.id.signInRadioButton);
        secondRadio = (RadioButton) getView().findViewById(R.id.settingsRadioButton);
        fourthRadio = (RadioButton) getView().findViewById(R.id.helpRadioButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(NullEvent.class, signInListener);
        EventBus.register(DataEvent.class, signOutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.debug(logTag, "On Resume");

        // A null customer, or one whose hasEmailAndPassword() is false, counts as signed out and
        // gets the sign-in label; any other customer gets the sign-out label.
        Customer c = accountManager.loadAccount(getActivity(), this.accountInfo);
        if (c == null || !c.hasEmailAndPassword()) {
            setLoginText(false);
        } else {
            setLoginText(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(NullEvent.class, signInListener);
        EventBus.unregister(DataEvent.class, signOutListener);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the four buttons, such as -1 from a cleared group, opens
        // nothing but still reaches the save below.
        switch (checkedId) {
            case R.id.profileRadioButton:
                itemListener.showPurchases();
                break;
            case R.id.settingsRadioButton:
                itemListener.showSavedCard();
                break;
            case R.id.signInRadioButton:
                itemListener.showSignIn();
                break;
            case R.id.helpRadioButton:
                itemListener.showAbout();
                break;

        }
        selectedId = checkedId;
        // A fresh editor is fetched on every change, and commit writes synchronously on the
        // calling thread.
        prefsEditor = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        prefsEditor.putInt(selectedFragmentKey, selectedId);
        prefsEditor.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same id that onCheckedChanged wrote to the preferences, under the same key.
        outState.putInt(selectedFragmentKey, selectedId);
    }

    public void onPause() {
        super.onPause();

    }

    /**
     * setChecked(true) on a button that is already checked raises no change event, so in that case
     * onCheckedChanged is called directly with a null group to still open the screen. An unknown
     * id falls back to the profile button.
     */
    private void selectRadio(int radioId) {
        switch (radioId) {
            case R.id.profileRadioButton:
                if (firstRadio.isChecked())
                    onCheckedChanged(null, R.id.profileRadioButton);
                else
                    firstRadio.setChecked(true);
                break;
            case R.id.settingsRadioButton:
                if (secondRadio.isChecked())
                    onCheckedChanged(null, R.id.settingsRadioButton);
                else
                    secondRadio.setChecked(true);
                break;
            case R.id.signInRadioButton:
                if (thirdRadio.isChecked())
                    onCheckedChanged(null, R.id.signInRadioButton);
                else
                    thirdRadio.setChecked(true);
                break;
            case R.id.helpRadioButton:
                if (fourthRadio.isChecked())
                    onCheckedChanged(null, R.id.helpRadioButton);
                else
                    fourthRadio.setChecked(true);
                break;
            default:
                if (firstRadio.isChecked())
                    onCheckedChanged(null, R.id.profileRadioButton);
                else
                    firstRadio.setChecked(true);
        }
    }

    /**
     * Only the sign-in button's label changes; thirdRadio holds that button and must already be
     * bound by onActivityCreated.
     */
    public void setLoginText(boolean loggedIn) {
        if (loggedIn) {
            thirdRadio.setText(R.string.sign_out);
        } else {
            thirdRadio.setText(R.string.sign_in);
        }
    }

    // Static accessors for the listener classes that were once nested in this class.
    public static AppStorageManager getAccountInfo(MyAccountFragment myAccountFragment) {
        return myAccountFragment.accountInfo;
    }

    public static CustomerManager getAccountManager(MyAccountFragment myAccountFragment) {
        return myAccountFragment.accountManager;
    }

    public static RadioButton getFirstRadio(MyAccountFragment myAccountFragment) {
        return myAccountFragment.firstRadio;
    }

    public static RadioButton getThirdRadio(MyAccountFragment myAccountFragment) {
        return myAccountFragment.thirdRadio;
    }
}
