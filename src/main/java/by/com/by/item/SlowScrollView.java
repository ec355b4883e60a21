/*
 * ScrollView that starts each fling at one and a half times the requested velocity and reports
 * every scroll position change to one optional listener. The listener is called only after
 * ScrollView has handled the change itself.
 */
package by.com.by.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlowScrollView extends ScrollView {

    public ScrollViewListener scrollListener = null;

    public SlowScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowScrollView(Context context) {
        super(context);
    }

    @Override
    public void fling(int velocityY) {
        // Uses the same 3/2 integer scaling: a velocity of 2000 becomes 3000.
        super.fling(velocityY * 3 / 2);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // When no listener is set, scroll changes are handled by ScrollView alone.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }




    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Only one listener is held, so a new call replaces the old one and null removes it.
        scrollListener = scrollViewListener;
    }
    public interface ScrollViewListener {
        void onScrollChanged(SlowScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
