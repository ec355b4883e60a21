/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served by any registry): a VideoAllCallBack
 * that does nothing, for subclasses to pick events from.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
