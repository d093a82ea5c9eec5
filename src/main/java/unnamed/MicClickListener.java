/*
 * On a click, launches the platform speech recognizer with a free-form language model and a
 * "Search" prompt.
 */
package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts voice input; the recognised words come back to SearchDialogFragment.onActivityResult.
 */
class MicClickListener implements View.OnClickListener {
    final SearchDialogFragment fragment;

    MicClickListener(SearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Search");
        // This is started from the fragment rather than its activity, so the result reaches the
        // fragment's onActivityResult under REQUEST_VOICE_SEARCH; that method must check the same
        // code.
        fragment.startActivityForResult(intent, SearchDialogFragment.REQUEST_VOICE_SEARCH);
    }
}
