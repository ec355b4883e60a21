/*
 * Receives the live player's playback events and keeps every default of its base callback. The
 * activity passed in is not stored.
 */
package by.com.by.task;

import by.com.by.activity.LivePlayerActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * The live player's events. Rotation stays with the fullscreen button, as the activity sets it, so
 * a prepared stream changes nothing here.
 */
public class PlayerVideoCallback extends GSYSampleCallBack {
    public PlayerVideoCallback(LivePlayerActivity activity) {
    }
}
