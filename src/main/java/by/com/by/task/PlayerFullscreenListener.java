/*
 * Passes a tap on the fullscreen button to the activity's orientationUtils, whose resolveByClick
 * switches between landscape and portrait. The activity must set orientationUtils before the first
 * tap.
 */
package by.com.by.task;

import android.view.View;

import by.com.by.activity.LivePlayerActivity;

/**
 * The player's fullscreen button: turns the screen to landscape, or back to portrait.
 */
public class PlayerFullscreenListener implements View.OnClickListener {
    private final LivePlayerActivity activity;

    public PlayerFullscreenListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orientationUtils.resolveByClick();
    }
}
