/*
 * Sets the activity's shared statusText and sends initialCode + 1 so its handler shows the text.
 * Once navigated is true the launch has moved on and the task does nothing.
 */
package com.app.main.launch;

import by.com.by.activity.FristActivity;

/**
 * A second into the launch: tells the user the server is still being reached.
 */
public class ReminderTask implements Runnable {
    private final FristActivity activity;

    public ReminderTask(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.navigated) {
            activity.statusText = "Connecting to the server...";
            activity.messageHandler.sendEmptyMessage(FristActivity.initialCode + 1);
        }
    }
}
