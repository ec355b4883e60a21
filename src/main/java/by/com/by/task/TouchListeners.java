/*
 * Holds one shared touch listener that the category video lists install to close the soft
 * keyboard.
 */
package by.com.by.task;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touch listeners the category lists share.
 */
public class TouchListeners {

    /**
     * Touching a video list puts away an open keyboard; the touch still scrolls the list.
     */
    public static View.OnTouchListener videoListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning false leaves the event unconsumed, so the list still scrolls and taps
            // still reach its rows.
            return false;
        }
    };
}
