/*
 * Ties screen rotation to the player's lock button. Locking disables the activity's
 * orientationUtils so the screen stays as it is, and unlocking enables it again.
 */
package by.com.by.task;

import android.view.View;

import by.com.by.activity.LivePlayerActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * While the player is locked the screen does not turn.
 */
public class PlayerLockListener implements LockClickListener {
    private final LivePlayerActivity activity;

    public PlayerLockListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, boolean lock) {
        activity.orientationUtils.setEnable(!lock);
    }
}
