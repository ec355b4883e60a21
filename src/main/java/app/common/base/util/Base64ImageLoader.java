/*
 * Downloads the text on a new background thread and drops everything up to the first comma. It
 * decodes the rest as base64 into a bitmap and sets it on the image view back on the UI thread.
 * Any failure is printed, and the view keeps whatever image it had.
 */
package app.common.base.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;

import by.com.by.util.AppGlobals;

/**
 * Loads an image that the server sends as base64 text (when the configuration's isopenbase64 is
 * set), with or without a "data:image/...;base64," prefix.
 */
public class Base64ImageLoader {
    private final Activity activity;

    public Base64ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadImage(final ImageView target, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking OkHttp call, which is why it runs off the UI thread; trim removes
                    // surrounding whitespace before decoding.
                    String text = OkHttpUtils.get().url(url).build().execute().body().string().trim();
                    // indexOf returns -1 when there is no comma, so +1 gives 0 and the whole text
                    // is decoded; with a data prefix, only the part after the comma is decoded.
                    byte[] bytes = Base64.decode(text.substring(text.indexOf(',') + 1), Base64.DEFAULT);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // decodeByteArray returns null for bytes that are not an image. The
                            // activity check skips setting the image when the screen was destroyed
                            // during the download.
                            if (bitmap != null && !AppGlobals.isDestroyed(activity)) {
                                target.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
