/*
 * Routes the player screen's back button to the activity's onBackPressed. It therefore behaves
 * exactly like the system back key, including any override the activity has.
 */
package by.com.by.task;

import android.view.View;

import by.com.by.activity.LivePlayerActivity;

/**
 * The player's back button: the same as the back key.
 */
public class PlayerBackListener implements View.OnClickListener {
    private final LivePlayerActivity activity;

    public PlayerBackListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
