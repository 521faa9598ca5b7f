package com.wx.haojieqian.util;

import android.content.Context;
import android.widget.ImageView;

import com.andy.fast.util.image.ImageCallback;
import com.wx.haojieqian.R;

/**
 * Loads images through the loader set at start; with placeholder, the app logo shows while
 * loading and on failure.
 */
public class ImageLoader {

    /**
     * This is null until init; MainApplication.onCreate sets it before any screen loads images.
     */
    private static ImageCallback callback;

    public static void init(ImageCallback imageCallback) {
        callback = imageCallback;
    }

    public static void load(Context context, Object object, ImageView imageView, boolean placeholder) {
        // 0 means no image for either slot; with placeholder set, the logo serves as both the
        // loading and the error image.
        int res = placeholder ? R.mipmap.app_logo : 0;
        callback.load(context, object, imageView, res, res);
    }

    public static void loadImage(Context context, Object object, ImageView imageView, boolean placeholder) {
        load(context, object, imageView, placeholder);
    }
}
