/*
 * Reveals operateView unless navigated is already set. It calls findViewById and setVisibility
 * directly, so the task must run on the main thread.
 */
package com.app.main.launch;

import android.view.View;

import by.com.by.R;
import by.com.by.activity.FristActivity;

/**
 * Five seconds into a launch attempt: shows the buttons that let the user reach customer service.
 */
public class TimeoutTask implements Runnable {
    private final FristActivity activity;

    public TimeoutTask(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.navigated) {
            activity.findViewById(R.id.operateView).setVisibility(View.VISIBLE);
        }
    }
}
