package com.app.main.launch;

import by.com.by.activity.FristActivity;

/**
 * The home page failed to load: says so on the loading screen.
 */
public class ErrorTaskOne implements Runnable {
    private final FristActivity activity;

    public ErrorTaskOne(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadInfoView.setText("Failed to load data");
    }
}
