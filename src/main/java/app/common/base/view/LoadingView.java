/*
 * Builds a centred progress spinner and adds it as a separate application window over the activity
 * as soon as it is constructed. The window neither takes focus nor receives touches, so the screen
 * beneath stays usable. Removing it is left to the caller, through the stored window manager.
 */
package app.common.base.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner in its own window over the activity; the owner removes it through windowManager.
 */
public class LoadingView extends FrameLayout {
    public WindowManager windowManager;

    public LoadingView(Activity activity) {
        super(activity);
        addView(new ProgressBar(activity), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        // Kept so the caller removes the view from the same window manager it was added to.
        windowManager = activity.getWindowManager();
        windowManager.addView(this, params);
    }
}
