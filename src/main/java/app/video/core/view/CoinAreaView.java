/*
 * Constructing the view attaches it to the window at once, as a non-focusable translucent overlay
 * sized to its content; the public windowManager is kept so the owner can call removeView with it.
 */
package app.video.core.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The floating coin area over the screen: added to the screen's window manager when made, removed
 * by the screen when it closes.
 */
public class CoinAreaView extends FrameLayout {
    public WindowManager windowManager;

    public CoinAreaView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Because the add happens in the constructor, every new instance is another window view,
        // and each one needs its own removal.
        windowManager.addView(this, params);
    }
}
