/*
 * The text is set directly on loadInfoView, so the task must run on the main thread.
 */
package com.app.main.launch;

import by.com.by.activity.FristActivity;

/**
 * The home page failed to load: says so on the loading screen.
 */
public class LoadFailedTextTask implements Runnable {
    private final FristActivity activity;

    public LoadFailedTextTask(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadInfoView.setText("Failed to load data");
    }
}
