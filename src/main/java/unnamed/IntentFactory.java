/*
 * Static wrappers around Android's Intent.makeMainActivity and Intent.makeRestartActivityTask for
 * a given component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

class IntentFactory
{
	public static Intent mainActivityIntent(ComponentName launchIntent)
	{
		return Intent.makeMainActivity(launchIntent);
	}

	public static Intent restartTaskIntent(ComponentName launchIntent)
	{
		return Intent.makeRestartActivityTask(launchIntent);
	}

}
