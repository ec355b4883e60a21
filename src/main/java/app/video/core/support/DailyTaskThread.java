/*
 * Only calls the activity's loadRandomVideos on a background thread; start it with start(), not
 * run(), to keep that work off the caller's thread.
 */
package app.video.core.support;

import by.com.by.activity.MainActivity;

/**
 * The first start of a day: gives the videos back the day's trial views (see VideoMapper), off the
 * main thread.
 */
public class DailyTaskThread extends Thread {
    private final MainActivity activity;

    public DailyTaskThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRandomVideos();
    }
}
