/*
 * Search dialog with a text field, a clear button and a mic button. onAttach takes the submit
 * listener and service locator from the host, and onActivityCreated attaches three listener
 * objects that reach back into the package-visible fields. Keyboard submission, or a voice result
 * fed through the same editor listener, dismisses the dialog and passes the query to the host. The
 * soft keyboard is toggled on resume and again on cancel.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SearchDialogFragment extends BaseDialogFragment {
    private static final String TAG = "SearchActivity";
    /**
     * Request code checked in onActivityResult; results arriving under any other code are ignored.
     */
    final static int REQUEST_VOICE_SEARCH = 666;
    /**
     * Package-visible because ClearClickListener and SearchEditorActionListener use it.
     */
    EditText searchEditText;
    private ImageView clearButton;
    private View micButton;
    /**
     * Called by SearchEditorActionListener only after the dialog has been dismissed.
     */
    SearchDialogEventsListener searchListener;
    ServiceLocator managerFactory;

    private View.OnClickListener clearClickListener = new ClearClickListener(this);

    // Called when search is submitted
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
            this);

    private View.OnClickListener micClickListener = new MicClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            // If either cast fails, one ClassCastException is rethrown naming both required
            // interfaces.
            searchListener = (SearchDialogEventsListener) activity;
            managerFactory = ((ServiceLocatorProvider) activity)
                    .getServiceLocator();

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SearchDialogEventsListener, ManagerFactoryProvider");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(2130903099, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        micButton = getView().findViewById(R.id.searchDialogMicImageView);
        searchEditText = (EditText) getView().findViewById(
                R.id.searchDialogInputEditText);
        clearButton = (ImageView) getView().findViewById(
                R.id.searchDialogClearImageView);
        searchEditText.setOnEditorActionListener(editorActionListener);
        clearButton.setOnClickListener(clearClickListener);
        micButton.setOnClickListener(micClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        InputMethodManager mgr = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state rather than forcing it open, so it shows only
        // if the keyboard was hidden.
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        InputMethodManager mgr = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The second toggle on cancel flips the keyboard again, hiding it if it is showing.
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VOICE_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first recognized phrase is used: it is written into the field and
                // submitted through the editor listener with IME_ACTION_DONE, which dismisses the
                // dialog unless the phrase is blank.
                List<String> matches = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // An empty result list leaves the field untouched.
                if (matches.size() >= 1) {
                    searchEditText.setText(matches.get(0));
                    editorActionListener.onEditorAction(searchEditText,
                            EditorInfo.IME_ACTION_DONE, null);
                }
            }
        }

    }
}
