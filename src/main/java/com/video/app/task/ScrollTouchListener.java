/*
 * Every touch on the watched view hides the soft keyboard.
 */
package com.video.app.task;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import by.com.by.activity.CorrectionActivity;

/**
 * Touching the form outside the comment box puts the keyboard away; the touch still scrolls.
 */
public class ScrollTouchListener implements View.OnTouchListener {
    private final CorrectionActivity activity;

    public ScrollTouchListener(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token identifies the comment box's window; the call does nothing visible when no
        // keyboard is shown.
        imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
