/*
 * Stand-in for the youth Banner 1.4 library (com.youth.banner): the app's loader puts each image
 * into the page the banner creates.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
