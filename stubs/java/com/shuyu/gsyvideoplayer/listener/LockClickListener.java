/*
 * Stand-in for GSYVideoPlayer's LockClickListener (not served by any registry): told when the lock
 * button of a fullscreen player changes.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
