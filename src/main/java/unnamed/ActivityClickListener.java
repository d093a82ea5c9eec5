package unnamed;

import android.view.View;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

/**
 * Dispatches by view id. Only location_button does anything, and other ids are ignored.
 */
public class ActivityClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    public ActivityClickListener(BaseActivity a)
    {
        this.activity = a;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.location_button:
            {
                activity.showLocationDialog();
                break;
            }
        }
    }
}
