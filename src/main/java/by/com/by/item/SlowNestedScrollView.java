/*
 * NestedScrollView whose fling starts at one and a half times the requested velocity; touch
 * interception is passed through unchanged.
 */
package by.com.by.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class SlowNestedScrollView extends NestedScrollView {

    public SlowNestedScrollView(Context context) {
        super(context);
    }

    public SlowNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Integer math multiplies first and then divides, so 1000 becomes 1500 and -7 becomes -21
        // / 2 = -10, truncated toward zero.
        super.fling(velocityY * 3 / 2);
    }
}
