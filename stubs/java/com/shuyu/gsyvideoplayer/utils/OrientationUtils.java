/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served by any registry), with the members the
 * app calls only. The fullscreen button's resolveByClick turns the activity between portrait and
 * landscape; rotation by the sensor is not stood in, so setEnable only keeps the flag.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean enable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Landscape (0) if portrait, portrait (1) if landscape. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(screenType);
    }

    public int getScreenType() {
        return screenType;
    }

    /**
     * Empty in this stub, which has no orientation listener; in GSYVideoPlayer it disables the
     * listener that follows the sensor.
     */
    public void releaseListener() {
    }
}
