/*
 * Adapts Glide to ImageCallback. load picks a Glide request by the runtime type of the source,
 * then applies center crop with the placeholder and error drawables. resume and pause start and
 * stop Glide requests for the given context.
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.andy.fast.util.image.ImageCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideImageLoader implements ImageCallback {

    @Override
    public void load(Context context, Object object, ImageView imageView, int placeholderId, int errorId) {
        // placeholderId is shown while the image loads; errorId is shown if the load fails.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholderId).error(errorId);
        RequestBuilder<Drawable> loadBuilder = null;
        // Only String, Integer, File and Uri sources are loaded. Any other type, null included,
        // returns without touching the ImageView.
        if (object instanceof String) {
            loadBuilder = Glide.with(context).load((String) object);
        } else if (object instanceof Integer) {
            loadBuilder = Glide.with(context).load((Integer) object);
        } else if (object instanceof File) {
            loadBuilder = Glide.with(context).load((File) object);
        } else if (object instanceof Uri) {
            loadBuilder = Glide.with(context).load((Uri) object);
        } else {
            return;
        }
        loadBuilder.apply(options).into(imageView);

    }


    @Override
    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

}
