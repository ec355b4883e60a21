/*
 * A click finishes whichever activity was passed in, which returns the user to the screen beneath
 * it in the back stack.
 */
package app.video.core.support;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the service screen.
 */
public class ServiceBackClickListener implements View.OnClickListener {
    private final Activity activity;

    public ServiceBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
