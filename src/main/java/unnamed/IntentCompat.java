/*
 * Resolves, checks and handles intents, and reads activity labels, by delegating to
 * IntentCompatHelper. For resolveIntent and getActivityLabel, a null from the helper falls back to
 * IntentCompatBase's own result. canHandle and handleIntent have no fallback and use only the
 * helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class IntentCompat extends IntentCompatBase {
    @Override
    public Intent resolveIntent(final Activity context) {
        Intent result = IntentCompatHelper.resolveIntent(context);
        return (result == null) ?
                resolveDefaultIntent(context) :    // Fall back to the base implementation
                result;

    }

    Intent resolveDefaultIntent(final Activity context) {
        return super.resolveIntent(context);
    }

    @Override
    public boolean canHandle(final Activity context, final Intent intent) {
        return IntentCompatHelper.canHandle(context, intent);
    }

    @Override
    public void handleIntent(final Activity context, final Intent intent) {
        IntentCompatHelper.handleIntent(context, intent);
    }

    @Override
    public String getActivityLabel(final Context context, final ActivityInfo info) {
        String result = IntentCompatHelper.getActivityLabel(info);
        // A null label from the helper selects the base lookup, which, unlike the helper call, is
        // given the context.
        return (result == null) ?
                super.getActivityLabel(context, info) :    // Fall back to the base implementation
                result;
    }
}
