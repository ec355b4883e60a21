/*
 * Opens ErrorActivity and then finishes FristActivity.
 */
package com.app.main.launch;

import android.content.Intent;

import by.com.by.activity.ErrorActivity;
import by.com.by.activity.FristActivity;

/**
 * The home page failed to load: leaves the loading screen for the error screen.
 */
public class ErrorScreenTask implements Runnable {
    private final FristActivity activity;

    public ErrorScreenTask(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ErrorActivity.class));
        // Finishing after the start takes the loading screen off the back stack, so Back from the
        // error screen does not return to it.
        activity.finish();
    }
}
