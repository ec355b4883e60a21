/*
 * Runs off the main thread, decrementing the activity's shared countdown field and sending handler
 * message 1 after each step; the final reset is posted to that same handler.
 */
package app.video.core.support;

import by.com.by.activity.RestActivity;

/**
 * Counts the code button down once a second to 0; once the last step has shown, a new code may be
 * requested and the count starts again from 60.
 */
public class CountdownThread extends Thread {
    private final RestActivity activity;

    public CountdownThread(RestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (activity.countdown > 0) {
                Thread.sleep(1000);
                activity.countdown--;
                activity.countdownHandler.sendEmptyMessage(1);
            }
        } catch (InterruptedException e) {
            // An interrupt returns before the reset is posted, so countdown keeps its current
            // value and codeRequested is left unchanged.
            return;
        }
        activity.countdownHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.countdown = 60;
                activity.codeRequested = false;
            }
        });
    }
}
