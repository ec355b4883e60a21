/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (not served by any registry), with the event the
 * stand-in player reports only: the address is prepared and starts.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
