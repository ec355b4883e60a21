/*
 * Glide is handed the address only after checking that an Activity context is not destroyed,
 * because Glide refuses to start a load for a destroyed Activity; any other Context goes straight
 * through.
 */
package common.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address into a view, unless the screen is already gone.
 */
public class ImageLoader {

    public void displayImage(Context context, String url, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
