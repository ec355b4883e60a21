/*
 * retries is a field on the activity, so the count carries across attempts. It is incremented
 * before the text is built, so the first run reads "(1)". The text is shown through initialCode +
 * 1, and only while navigated is false.
 */
package com.app.main.launch;

import by.com.by.activity.FristActivity;

/**
 * Two seconds into a launch attempt: counts it as a retry and shows the count.
 */
public class RetryTask implements Runnable {
    private final FristActivity activity;

    public RetryTask(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.navigated) {
            activity.retries++;
            activity.statusText = "The network is slow, retrying (" + activity.retries + ")...";
            activity.messageHandler.sendEmptyMessage(FristActivity.initialCode + 1);
        }
    }
}
